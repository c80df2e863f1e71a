/*
 * Lets the user build one smart-task condition from a city and an item chosen under the parameter
 * group passed in the intent. onCreate reads the extras and init fills the list, while a row click
 * sets selectedParamItem and conditionName and, for parameter numbers 2, 3 and 4, opens a value
 * picker whose callback adds the picked value to both. The confirm action needs cityName, set only
 * in onCitySelected, and valueSelected. It then builds a Condition with the city first, either
 * adds it to SmartTaskManager or updates the one at the edit position in place, and moves on to
 * the next screen. conditionName, valueSelected and selectedParamItem are shared across these
 * handlers, so their order matters.
 */
package com.melteren.watermeter.family.Intelligence.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.ConditionParamAdapter;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.base.BaseProvinceCityActivity;
import com.melteren.watermeter.event.FinishTaskSelectEvent;
import com.melteren.watermeter.family.Intelligence.bean.Condition;
import com.melteren.watermeter.family.Intelligence.bean.ParamItem;
import com.melteren.watermeter.smarttask.manager.SmartTaskManager;
import com.melteren.watermeter.util.DateUtil;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConditionSelectActivity extends BaseProvinceCityActivity {

    /**
     * Extra keys written by startWithContinue and startForEdit and read back in onCreate and init.
     */
    private static final String CONTINUE_ADD_CONDITION_EXTRA = "create_task_page_continue_add_condition";
    private static final String IS_EDIT_EXTRA = "is_edit";
    private static final String EDIT_POSITION_EXTRA = "edit_position";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.diver)
    View diver;

    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.tvCondition)
    TextView tvCondition;
    @BindView(R.id.llSelect)
    LinearLayout llSelect;

    /**
     * Parameter group from the "listObject" extra; its paramNo picks how the row's value is
     * chosen.
     */
    private ParamItem selectedParam;
    private ArrayList<ParamItem> paramList;
    private ArrayList<String> paramNames = new ArrayList<>();
    /**
     * Row the user picked; picker callbacks write the value into this same object, which is then
     * stored in the condition.
     */
    private ParamItem selectedParamItem;
    private com.bigkoo.pickerview.OptionsPickerView temperaturePicker;
    private com.bigkoo.pickerview.OptionsPickerView pm25Picker;
    private String title;
    private com.bigkoo.pickerview.OptionsPickerView humidityPicker;
    /**
     * Gate for confirm: reset on every row click, set at once for paramNo 1, otherwise only when a
     * picker callback fires.
     */
    private boolean valueSelected = false;

    private ArrayList<String> pm25Values;
    /**
     * Built in steps: a row click sets it, a picker adds its shown text, confirm adds the city in
     * front. Example: group "A", item "B", picked "20℃", city "X.7" gives "X.7AB20℃".
     */
    private String conditionName = "";

    /**
     * Stored as "city.locationId"; while null, confirm opens the picker instead of saving.
     */
    private String cityName;
    private boolean continueAddCondition = false;
    private boolean isEdit = false;
    /**
     * Only read when isEdit is true, as the index into the task's condition list.
     */
    private int editPosition = -1;

    private void init() {
        continueAddCondition = getIntent().getBooleanExtra(CONTINUE_ADD_CONDITION_EXTRA, false);
        handler.sendEmptyMessage(MSG_BEGIN_PARSE);
        paramList = selectedParam.getParamList();
        // A null or empty item list leaves nothing to choose, so the screen shows an error and
        // closes.
        if (paramList != null && paramList.size() > 0) {
            for (ParamItem item : paramList) {
                // paramNames stays parallel to paramList, so an adapter position indexes both
                // lists.
                paramNames.add(item.getParamName());
            }
            setTitleRightText(getString(R.string.confirm), R.color.saveColor);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            ConditionParamAdapter adapter = new ConditionParamAdapter(paramNames);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter baseAdapter, View view, int position) {
                    // Clearing the flag makes a switch to another row need a fresh value pick
                    // before confirm succeeds.
                    adapter.setSelectedPosition(position);
                    valueSelected = false;
                    selectedParamItem = paramList.get(position);
                    // Any paramNo other than 1 to 4 leaves valueSelected false, so confirm only
                    // shows the "please select" toast.
                    if (selectedParam.getParamNo() == 1) {
                        valueSelected = true;
                        conditionName = selectedParamItem.getParamName();
                    } else if (selectedParam.getParamNo() == 2) {
                        // The picker only reports after a later user choice, so the assignment
                        // below runs first and the callback's addition is not overwritten.
                        showTemperaturePicker();
                        conditionName = selectedParam.getParamName() + selectedParamItem.getParamName();
                    } else if (selectedParam.getParamNo() == 3) {
                        showHumidityPicker();
                        conditionName = selectedParam.getParamName() + selectedParamItem.getParamName();
                    } else if (selectedParam.getParamNo() == 4) {
                        showPm25Picker();
                        conditionName = selectedParam.getParamName() + selectedParamItem.getParamName();
                    }
                }
            });
        } else {
            ToastUtils.show(getString(R.string.param_get_error));
            finish();
        }
    }

    /**
     * 湿度选择
     */
    private void showHumidityPicker() {
        // Picker is built once and reused; the callback reads the selectedParamItem field when it
        // fires, so it updates whichever row is current.
        if (humidityPicker == null) {
            final ArrayList<String> humidityList = new ArrayList(Arrays.asList(getResources().getStringArray(R.array.humidity)));
            humidityPicker = showPickView(getString(R.string.humidity_select), humidityList, new BaseActivity.PickerSelectCallback() {
                @Override
                public void onOptionsSelected(int options1, int options2, int options3) {
                    String item = humidityList.get(options1);
                    // The stored value drops "%" while conditionName keeps the full shown text.
                    item = item.replace("%", "");
                    selectedParamItem.setParamValue(item);
                    valueSelected = true;
                    conditionName += humidityList.get(options1);
                }
            });
        }
        humidityPicker.show();
    }

    /**
     * PM2.5选择
     */
    private void showPm25Picker() {
        if (pm25Picker == null) {
            // Builds 400 options in steps of 5: i=1 gives "5μg/m³" and i=400 gives "2000μg/m³", so
            // index k stands for (k+1)*5.
            if (pm25Values == null) {
                pm25Values = new ArrayList<>();
                String unit = "μg/m³";
                for (int i = 1; i <= 400; i++) {
                    pm25Values.add(i * 5 + unit);
                }
            }
            pm25Picker = showPickView(getString(R.string.pm25_select), pm25Values, new BaseActivity.PickerSelectCallback() {

                @Override
                public void onOptionsSelected(int options1, int options2, int options3) {
                    String item = pm25Values.get(options1);
                    // The unit is removed from the stored value, leaving only the number text such
                    // as "35".
                    item = item.replace("μg/m³", "");
                    selectedParamItem.setParamValue(item);
                    valueSelected = true;
                    conditionName += pm25Values.get(options1);
                }
            });
        }
        pm25Picker.show();
    }

    /**
     * 温度选择
     */
    private void showTemperaturePicker() {
        if (temperaturePicker == null) {
            final ArrayList<String> temperatureList = new ArrayList(Arrays.asList(getResources().getStringArray(R.array.temp)));
            temperaturePicker = showPickView(getString(R.string.temperature_select), temperatureList, new BaseActivity.PickerSelectCallback() {
                @Override
                public void onOptionsSelected(int options1, int options2, int options3) {
                    String item = temperatureList.get(options1);
                    // Same as the other pickers: the stored value has no "℃", the shown name keeps
                    // it.
                    item = item.replace("℃", "");
                    selectedParamItem.setParamValue(item);
                    valueSelected = true;
                    conditionName += temperatureList.get(options1);
                }
            });
        }
        temperaturePicker.show();
    }

    /**
     * 添加条件成功后，跳转任务创建界面，结束之前所有界面
     */
    private void returnToCreateTask() {
        CreateTaskActivity.startActivity(mContext);
        // Posted so screens listening for this event can close, leaving the task creation screen
        // on top.
        EventBus.getDefault().post(new FinishTaskSelectEvent());
        finish();
    }

    /**
     * 添加条件成功后，跳转执行选择界面，结束当前界面
     */
    private void goToExecuteSelection() {
        // Used when adding a first condition: the flow goes on to choosing what the task executes.
        startActivity(new Intent(mContext, ExecuteSelectionActivity.class));
        finish();
    }

    @OnClick({R.id.tvRight, R.id.llSelect})
    public void onClick(View view) {
        int id = view.getId();
        // llSelect always opens the picker; tvRight acts as confirm.
        if (id != R.id.llSelect) {
            if (id == R.id.tvRight) {
                if (cityName == null) {
                    showPicker();
                } else {
                    if (valueSelected) {
                        // City goes in front only now, so the name can't hold a city that was
                        // changed after the value was picked.
                        conditionName = cityName + conditionName;
                        Condition condition;
                        if (isEdit) {
                            // In edit mode the existing condition object is changed in place and
                            // is not added again below.
                            condition = SmartTaskManager.getInstance().getTask().getConditionList().get(editPosition);
                        } else {
                            condition = new Condition();
                        }
                        condition.setConditionObject(1);
                        condition.setConditionName(conditionName);
                        List<ParamItem> paramItems = new ArrayList<>();
                        // The parameter list order is fixed: the city entry with paramNo 0 first,
                        // then the chosen item.
                        ParamItem cityParam = new ParamItem();
                        cityParam.setParamNo(0);
                        cityParam.setParamValue(cityName);
                        paramItems.add(cityParam);
                        paramItems.add(selectedParamItem);
                        condition.setParamList(paramItems);
                        if (!isEdit) {
                            SmartTaskManager.getInstance().addCondition(condition);
                        }
                        // True for every edit, because startForEdit always sets it, so edits
                        // return to task creation.
                        if (continueAddCondition) {
                            returnToCreateTask();
                        } else {
                            goToExecuteSelection();
                        }

                    } else {
                        // title is the screen title passed in, so the message names the thing
                        // still to pick.
                        ToastUtils.show(getString(R.string.please_select) + title);
                    }
                }
            }
        } else {
            showPicker();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_condition_select);
        ButterKnife.bind(this);
        title = DateUtil.orEmpty(getIntent().getStringExtra("title"));
        selectedParam = (ParamItem) getIntent().getSerializableExtra("listObject");
        isEdit = getIntent().getBooleanExtra(IS_EDIT_EXTRA, false);
        editPosition = getIntent().getIntExtra(EDIT_POSITION_EXTRA, -1);
        // init reads selectedParam right away, so without it the screen must stop before init
        // runs.
        if (selectedParam == null) {
            ToastUtils.show(getString(R.string.param_get_error));
            finish();
            return;
        }
        setNormalTitleView(R.id.title_condition_select, title);
        init();
    }

    @Override
    public void onCitySelected(String city, String locationId) {
        // Joins city and location id with a dot; confirm later puts this string in front of the
        // condition name and stores it as the city parameter's value.
        cityName = city + "." + locationId;
        tvCity.setText(cityName);
    }

    /**
     * Opens the screen to add a new condition; continueAdd picks whether saving returns to task
     * creation or goes on to execute selection.
     */
    public static void startWithContinue(Context context, String title, ParamItem param, boolean continueAdd) {
        Intent intent = new Intent(context, ConditionSelectActivity.class);
        intent.putExtra(CONTINUE_ADD_CONDITION_EXTRA, continueAdd);
        intent.putExtra("title", title);
        intent.putExtra("listObject", param);
        context.startActivity(intent);
    }

    /**
     * Marks the screen as editing the condition at conditionPosition and forces the return to task
     * creation after saving.
     */
    public static void startForEdit(Context context, String title, ParamItem param, int conditionPosition) {
        Intent intent = new Intent(context, ConditionSelectActivity.class);
        intent.putExtra(CONTINUE_ADD_CONDITION_EXTRA, true);
        intent.putExtra("title", title);
        intent.putExtra("listObject", param);
        intent.putExtra(IS_EDIT_EXTRA, true);
        intent.putExtra(EDIT_POSITION_EXTRA, conditionPosition);
        context.startActivity(intent);
    }
}
