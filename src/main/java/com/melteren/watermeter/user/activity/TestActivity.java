/*
 * Shows the home_operator_pop layout with its option views bound by ButterKnife, and holds two
 * standalone sorting routines that do not touch the views.
 */
package com.melteren.watermeter.user.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.R;

import java.util.Arrays;

public class TestActivity extends Activity {

    @BindView(R.id.tvCommon)
    TextView tvCommon;
    @BindView(R.id.tvMove)
    TextView tvMove;
    @BindView(R.id.tvShare)
    TextView tvShare;
    @BindView(R.id.tvMore)
    TextView tvMore;
    @BindView(R.id.tvReName)
    TextView tvReName;
    @BindView(R.id.tvShortcut)
    TextView tvShortcut;
    @BindView(R.id.tvSort)
    TextView tvSort;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.llMore)
    LinearLayout llMore;

    /**
     * 插入排序
     */
    public void insertionSort(int[] a) {
        // Sorts in place, ascending. Empty and one-element arrays skip the loop, and null throws.
        int n = a.length;
        for (int i = 1; i < n; i++) {
            int current = a[i];
            int j = i - 1;
            // Example [3,1,2]: at i=1, current=1 shifts 3 right, giving [1,3,2]; at i=2, current=2
            // shifts 3, giving [1,2,3]. Stopping on a[j] > current keeps equal elements in order.
            while (j >= 0 && a[j] > current) {
                a[j + 1] = a[j];//将比current大的元素向后移
                j--;
            }
            a[j + 1] = current;//a[j]<=current找到位置插入
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_operator_pop);
        ButterKnife.bind(this);
    }

    /**
     * 冒泡排序
     */
    public static void bubbleSortDemo() {
        // Sorts a fixed local array, so the method neither takes nor changes any outside state.
        int[] s = {5, 3, 9, 8, 71, 1, 6, 12, 7};
        for (int i = 0; i < s.length - 1; i++) {
            // Each pass moves the largest remaining value to index length-1-i, e.g. 71 reaches the
            // end after pass 0, so later passes stop earlier.
            for (int j = 0; j < s.length - 1 - i; j++) {
                if (s[j] > s[j + 1]) {
                    int temp = s[j];
                    s[j] = s[j + 1];
                    s[j + 1] = temp;
                }
            }
            // Prints the array after each of the 8 passes, then a separator and the final sorted
            // array.
            System.out.println(Arrays.toString(s));
        }
        //最终输出
        System.out.println("----------------------");
        System.out.println(Arrays.toString(s));
    }


}
