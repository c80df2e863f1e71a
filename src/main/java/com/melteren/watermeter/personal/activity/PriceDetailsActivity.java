/*
 * Shows a meter's price details as an expandable list of two titled groups. The meter arrives as a
 * Parcelable "object" extra. init reads it and closes the screen when it is absent; otherwise
 * buildPriceItems turns the meter's result into label and value rows. Labels are taken from string
 * arrays by position, and the list goes to PriceExpandableAdapter on a linear layout.
 */
package com.melteren.watermeter.personal.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.PriceExpandableAdapter;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.MeterInfo;
import com.melteren.watermeter.bean.PriceDetails;
import com.melteren.watermeter.bean.PriceTitleName;
import com.melteren.watermeter.util.DateUtil;

import java.util.ArrayList;

public class PriceDetailsActivity extends BaseActivity {

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  private PriceExpandableAdapter adapter;

  private MeterInfo meterInfo;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_price_details);
    unbinder = ButterKnife.bind(this);
    setNormalTitleView(R.id.title_priceDetails, getString(R.string.priceDetails));

    init();
  }

  private void init() {
    
    meterInfo = getIntent().getParcelableExtra("object");
    // Without the extra there is nothing to show, so the screen closes and return skips building
    // the list.
    if (null == meterInfo) {
      finish();
      return;
    }

    ArrayList<MultiItemEntity> lv0 = buildPriceItems(meterInfo);
    adapter = new PriceExpandableAdapter(lv0);
    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    recyclerView.setAdapter(adapter);
  }

  /**
   * 组装价格item
   * */
  private ArrayList<MultiItemEntity> buildPriceItems(MeterInfo meterInfo) {
    ArrayList<MultiItemEntity> itemList = new ArrayList<>();

    // Labels are matched to values by index. priceTitleNames needs at least two entries,
    // priceDetails1 at least eight and priceDetails2 at least six, or the indexing throws.
    String[] titleNameArray = getResources().getStringArray(R.array.priceTitleNames);
    PriceTitleName titleMessage = new PriceTitleName(titleNameArray[0]);

    String[] titleMessageArray1 = getResources().getStringArray(R.array.priceDetails1);
    MeterInfo.ReResult result = meterInfo.getReResult();

    titleMessage.addSubItem(new PriceDetails(titleMessageArray1[0], result.getP_Name()));
    // String.valueOf turns each value into text; a null object becomes the text "null".
    titleMessage.addSubItem(new PriceDetails(titleMessageArray1[1], String.valueOf(result.getP_Base1())));
    titleMessage.addSubItem(new PriceDetails(titleMessageArray1[2], String.valueOf(result.getP_PriceRate())));
    titleMessage.addSubItem(new PriceDetails(titleMessageArray1[3], String.valueOf(result.getAK_Name())));
    titleMessage.addSubItem(new PriceDetails(titleMessageArray1[4], String.valueOf(result.getP_LimitMoney())));
    titleMessage.addSubItem(new PriceDetails(titleMessageArray1[5], String.valueOf(result.getP_Other1())));
    titleMessage.addSubItem(new PriceDetails(titleMessageArray1[6], String.valueOf(result.getP_Price1())));
    // This row's value is P_Ton3 formatted by DateUtil.formatMonthDayFromCode, not the raw value.
    titleMessage.addSubItem(new PriceDetails(titleMessageArray1[7], DateUtil.formatMonthDayFromCode(result.getP_Ton3())));

    String[] titleMessageArray2 = getResources().getStringArray(R.array.priceDetails2);
    PriceTitleName titleBasis = new PriceTitleName(titleNameArray[1]);
    // This suffix is appended to every value in the second group and uses full-width parentheses.
    // With metering unit "t", time unit "d" and P_Ton1 equal to 5, the row reads "5（t/d）".
    String unit = "（" + result.getMeteringUnit() + "/" + result.getTimeUnit() + "）";

    titleBasis.addSubItem(new PriceDetails(titleMessageArray2[0], result.getP_Ton1() + unit));
    titleBasis.addSubItem(new PriceDetails(titleMessageArray2[1], result.getP_Base2() + unit));
    titleBasis.addSubItem(new PriceDetails(titleMessageArray2[2], result.getP_Price2() + unit));
    titleBasis.addSubItem(new PriceDetails(titleMessageArray2[3], result.getP_Ton2() + unit));
    titleBasis.addSubItem(new PriceDetails(titleMessageArray2[4], result.getP_Base3() + unit));
    titleBasis.addSubItem(new PriceDetails(titleMessageArray2[5], result.getP_Price3() + unit));

    // Groups are shown in the order they are added: the first title's eight rows, then the second
    // title's six.
    itemList.add(titleMessage);
    itemList.add(titleBasis);
    return itemList;
  }
}
