/*
 * Shows a list of country codes that a presenter loads and returns the row the user taps to the
 * activity that started this one. onCreate binds the views, asks the presenter for the list, shows
 * a loading indicator and reads the caller's current choice. The presenter answers through
 * showCountryCodeList, which appends to sourcelist. The adapter reads that same list. A tap on a
 * row puts that CountryCode into a result intent with RESULT_OK and closes the screen.
 */
package com.velravik.video.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.result.countrycode.CountryCodeResult;
import com.velravik.video.account.presenter.SelectCountryPresenterImpl;
import com.velravik.video.account.view.ISelectCountryView;
import com.velravik.video.base.context.BaseActivity;
import com.example.administrator.danaleplusdemo.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectCountryActivity extends BaseActivity implements ISelectCountryView {
    @BindView(R.id.list)
    ListView listview;
    private SelectCountryPresenterImpl selectCountryPresenter;
    /**
     * The adapter is given this same list object, so entries added here reach the ListView after
     * notifyDataSetChanged.
     */
    private ArrayList<CountryCode> sourcelist = new ArrayList<CountryCode>();
    private CountryCodeAdapter adapter;
    private CountryCode selectCountry = new CountryCode();
    @BindView(R.id.tv_titlebar_title)
    TextView tvTitleBar;

    private void initViews() {
        // Reads the caller's choice under the same "COUNTRYCODE" key that the tap handler uses for
        // the result; getSerializableExtra returns null when the caller sent none.
        selectCountry = (CountryCode) getIntent().getSerializableExtra("COUNTRYCODE");
        tvTitleBar.setText(R.string.countrycode);
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickTitleleft() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_country);
        selectCountryPresenter = new SelectCountryPresenterImpl(this);
        // Binding runs after setContentView so the layout's views exist, and before the list
        // arrives, because showCountryCodeList needs listview.
        ButterKnife.bind(this);
        // Only starts the request; the data comes back later through showCountryCodeList.
        selectCountryPresenter.getCountryCodeList();
        loading();
        initViews();
    }

    @Override
    public void showCountryCodeList(CountryCodeResult countryCodeResult) {
        // Hides the indicator that onCreate showed.
        cancelLoading();
        List<CountryCode> dataList = countryCodeResult.getCountryCodes();
        // Each call appends, so a second delivery adds its entries after the first instead of
        // replacing them.
        sourcelist.addAll(dataList);
        // The first delivery creates the adapter over sourcelist. Later deliveries only notify it,
        // because it already holds the same list.
        if (adapter == null) {
            adapter = new CountryCodeAdapter(this, sourcelist);
            listview.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    class CountryCodeAdapter extends BaseAdapter {
        private List<CountryCode> data = new ArrayList<CountryCode>();
        Activity context;

        public CountryCodeAdapter(Activity context,
                                  List<CountryCode> list) {
            data = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return data == null ? 0 : data.size();
        }

        @Override
        public Object getItem(int position) {
            return data == null ? 0 : data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row view is inflated and its holder cached in the tag only when there is no
            // recycled view; otherwise the cached holder is reused.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.counrtylist_select_item,
                        null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            setData(holder, position);
            return convertView;
        }

        /**
         * Labels the row as region name plus phone code in brackets, e.g. a code of 86 shows as
         * "name (86)". The click listener is set again on every bind, so a recycled row reports
         * its current position.
         */
        private void setData(final ViewHolder holder, final int position) {
            holder.tvCountry.setText(data.get(position).getRegionName() + " (" + data.get(position).
                    getPhoneCode() + ")");
            holder.selectCountryRl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    holder.imgSelect.setVisibility(View.VISIBLE);
                    selectCountry = sourcelist.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("COUNTRYCODE", (Serializable) sourcelist.get(position));
                    setResult(Activity.RESULT_OK, intent);
                    finish();

                }
            });
        }
    }

    /**
     * Holds the row's child views so findViewById runs once per inflated row.
     */
    class ViewHolder {
        ImageView imgCountryFlag;
        TextView tvCountry;
        RelativeLayout selectCountryRl;
        ImageView imgSelect;

        public ViewHolder(View convertView) {
            selectCountryRl = (RelativeLayout) convertView
                    .findViewById(R.id.select_country_rl);
            imgCountryFlag = (ImageView) convertView.findViewById(R.id.img_country_flag);
            tvCountry = (TextView) convertView.findViewById(R.id.tv_country);
            imgSelect = (ImageView) convertView.findViewById(R.id.img_select);
        }
    }
}
