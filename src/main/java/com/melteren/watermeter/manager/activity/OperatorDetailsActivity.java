/*
 * Shows one operator's profile. The id passed in the userId extra is sent, along with the
 * signed-in user's id and token, to the operator-info endpoint. On retCode "0" the name, mobile
 * and user id fill their text views, and the head image URL is passed with a bundled mipmap to
 * ImageLoader for the circle view. The toolbar's back image closes the screen through the
 * ButterKnife-bound onClick.
 */
package com.melteren.watermeter.manager.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.OperatorDetails;
import com.melteren.watermeter.bean.QueryOperatorDetails;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.CircleImageView;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ImageLoader;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 运营人员详情界面
 */
public class OperatorDetailsActivity extends BaseActivity {
    @BindView(R.id.imgLeft)
    ImageView imgLeft;
    @BindView(R.id.tvBaseTitle)
    TextView baseTitle;
    @BindView(R.id.tvModify)
    TextView tvModify;
    @BindView(R.id.myToolbar)
    Toolbar myToolbar;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.civ)
    CircleImageView civ;
    @BindView(R.id.tvOperatorNum)
    TextView tvOperatorNum;
    @BindView(R.id.tvOperatorName)
    TextView tvOperatorName;
    @BindView(R.id.tvOperatorPwd)
    TextView tvOperatorPwd;
    @BindView(R.id.tvOperatorVerify)
    TextView tvOperatorVerify;
    @BindView(R.id.tvOperatorPhone)
    TextView tvOperatorPhone;
    @BindView(R.id.tvOperatorAuth)
    TextView tvOperatorAuth;
    @BindView(R.id.tvOperatorRegionAuth)
    TextView tvOperatorRegionAuth;
    @BindView(R.id.tvOperatorFunctionAuth)
    TextView tvOperatorFunctionAuth;

    /**
     * Id of the operator to show, read from the intent in onCreate before the request is built.
     */
    private int userId;
    private UserInfo userInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operator_details);

        unbinder = ButterKnife.bind(this);
        // Colours the status bar with colorPrimary and keeps content clear of it via
        // fitsSystemWindows.
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimary).fitsSystemWindows(true).init();

        userInfo = MyApp.getInstance().getUserInfo();
        // A missing extra defaults to 0, which is still sent as the queried id.
        userId = getIntent().getIntExtra("userId", 0);

        loadOperatorDetails();
    }

    private void loadOperatorDetails() {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();

        QueryOperatorDetails request = new QueryOperatorDetails();
        // The outer userId and token identify the caller; the operator to look up travels
        // separately in ReParam.
        request.setUserId(userInfo.getUserId());
        request.setToken(userInfo.getToken());

        QueryOperatorDetails.ReParam param = new QueryOperatorDetails.ReParam();
        param.setUserId(userId);
        request.setReParam(param);

        // No progress dialog is shown here, and onFailure and onResponse leave the screen
        // unchanged.
        HttpUtil.postJsonTyped(UrlConfig.getOperatorInfoUrl, request.toJsonString(),
                OperatorDetails.class, new Callback2<OperatorDetails>() {
                    @Override
                    public void onSuccess(OperatorDetails result) {
                        // Any other retCode leaves the fields as laid out, with no message.
                        if ("0".equals(result.getRetCode())) {
                            OperatorDetails.ReResult reResult = result.getReResult();
                            tvOperatorName.setText(reResult.getUserName());
                            tvOperatorPhone.setText(reResult.getMobile());
                            tvOperatorNum.setText(reResult.getUserId());

                            ImageLoader.loadImageWithFallback(mContext, reResult.getHeadImgURL()
                                    , R.mipmap.my_normall_buddha_small, civ);
                        }
                    }

                    @Override
                    public void onFailure(String err) {

                    }

                    @Override
                    public void onResponse(String r) {

                    }
                });
    }

    @OnClick({R.id.imgLeft, R.id.tvModify})
    public void onClick(View view) {
        // Both imgLeft and tvModify route here; only imgLeft has a case, which finishes the
        // activity, so a tvModify click falls through the switch with no action.
        switch (view.getId()) {
            case R.id.imgLeft:
                finish();
                break;
        }
    }
}
