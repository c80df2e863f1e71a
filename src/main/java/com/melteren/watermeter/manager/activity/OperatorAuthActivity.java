/*
 * Lists operator permission names from the operatorAuth string array, each row with a switch, and
 * returns the chosen set when the user backs out. Each switch change is recorded in two places: as
 * a position in selectedPositions, and on the OpAuthority object through its setAuth call, using
 * the method array read once in init. onBackPressed joins the selected names in the order they
 * were switched on and returns them, together with the authority object, under result code 400.
 */
package com.melteren.watermeter.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.OperatorAuthNameAdapter;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.OpAuthority;
import com.melteren.watermeter.customView.switchbutton.OnSwitchCheckedChangeListener;
import com.melteren.watermeter.util.LogUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选择运营人员权限界面
 */
public class OperatorAuthActivity extends BaseActivity implements OnSwitchCheckedChangeListener {

    @BindView(R.id.rvAuth)
    RecyclerView rvAuth;

    private List<String> authNames;
    private OperatorAuthNameAdapter adapter;
    private List<Integer> selectedPositions;

    private OpAuthority authority;
    /**
     * Read once from the authority in init and handed back to its setAuth on every toggle; if the
     * read throws, the trace is printed and this stays null.
     */
    private Method[] methods;

    public OperatorAuthActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operator_auth);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_operatorAuth, getString(R.string.operatorAuth));

        init();
    }

    private void init() {
        authority = new OpAuthority();

        try {
            methods = authority.getMethods();
        } catch (Exception e) {
            e.printStackTrace();
        }

        selectedPositions = new ArrayList<>();
        // Switch positions index into this list, so its order must match the adapter's rows.
        authNames = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.operatorAuth)));

        adapter = new OperatorAuthNameAdapter(authNames, this);
        rvAuth.setLayoutManager(new LinearLayoutManager(this));
        rvAuth.setAdapter(adapter);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, int position, boolean checked) {
        if (checked) {
            selectedPositions.add(position);
            authority.setAuth(methods, position, true);
        } else {
            // Boxing makes remove drop the matching value; remove(int) would drop the entry at
            // that index instead. Only the first match goes, and add does not check for
            // duplicates.
            selectedPositions.remove(Integer.valueOf(position));
            authority.setAuth(methods, position, false);
        }
    }

    @Override
    public void onBackPressed() {
        StringBuilder sb = new StringBuilder();
        int size = selectedPositions.size();
        LogUtils.logInfo("--------------> size = " + size);
        for (int i = 0; i < size; i++) {
            int position = selectedPositions.get(i);
            sb.append(authNames.get(position));
            // The separator goes only between names: switching on positions 2 then 0 gives
            // name2、name0, with none trailing.
            if (i != size - 1) {
                sb.append("、");
            }
        }
        Intent intent = new Intent();
        intent.putExtra("content", sb.toString());
        intent.putExtra("auth", authority);
        setResult(400, intent);
        LogUtils.logInfo("--------------> onDestroy, 权限= " + sb.toString());
        finish();
    }
}
