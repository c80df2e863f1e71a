/*
 * Lets the user pick one parameter of a smart device and a value for it, then stores the choice as
 * a Condition or an Execute in the task held by SmartTaskManager. onCreate reads the intent extras
 * written by launch or launchForEdit, init wires the list click handler, and loadDeviceParams
 * fills the list from the server. A click is routed by device type, parameter number and parameter
 * type to a picker, an input or seek-bar dialog, a lock-user screen, or a file picker followed by
 * an upload. Most of these paths end in saveParamValue; rows with nothing to choose build the
 * entry directly with the fixed value "1". paramTitle is built up along the way and becomes the
 * stored name, and the screen then moves on to task creation or execute selection and finishes.
 */
package com.melteren.watermeter.family.Intelligence.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.DeviceParamAdapter;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.UploadFileUrl;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.InputDialog2;
import com.melteren.watermeter.customView.SeekBarDialog;
import com.melteren.watermeter.event.FinishTaskSelectEvent;
import com.melteren.watermeter.family.Intelligence.bean.Condition;
import com.melteren.watermeter.family.Intelligence.bean.Execute;
import com.melteren.watermeter.family.Intelligence.bean.GetDeviceParamsRequestBean;
import com.melteren.watermeter.family.Intelligence.bean.GetDeviceParamsResultBean;
import com.melteren.watermeter.family.Intelligence.bean.ParamItem;
import com.melteren.watermeter.family.Intelligence.bean.SmartDevice;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.smarttask.manager.SmartTaskManager;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ScreenshotCache;
import com.melteren.watermeter.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 设备参数选择界面
 */

public class DeviceParamsSelectActivity extends BaseActivity {

    /**
     * Request codes that onActivityResult uses to route results: audio and video picks go through
     * uploadFile, while lock-user picks go straight to saveParamValue.
     */
    public static final int REQUEST_PICK_AUDIO = 2;
    public static final int REQUEST_PICK_VIDEO = 3;
    private static final int REQUEST_SELECT_LOCK_USER = 1;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * 1 builds a Condition and requests smartType 0 parameters; any other value builds an Execute
     * and requests smartType 1.
     */
    private int actionType = 1;

    // 创建条件后是否直接返回任务创建界面
    private static final String EXTRA_CONTINUE_ADD_CONDITION = "create_task_page_continue_add_condition";
    /**
     * Intent extra keys shared by launch, launchForEdit and onCreate; the writing and reading
     * sides must use the same strings.
     */
    private static final String EXTRA_ACTION_TYPE            = "action_type";
    private static final String EXTRA_DEVICE                = "device";
    private static final String EXTRA_IS_EDIT                = "is_edit";
    private static final String EXTRA_EDIT_POSITION            = "edit_position";
    private static final String EXTRA_PARAM_LIST            = "param_list";

    private UserInfo      userInfo;
    private SmartDevice   smartDevice;
    /**
     * Rows shown in the list. The server response replaces this list wholesale, and both the click
     * handler and saveParamValue index it by adapter position.
     */
    private List<ParamItem> paramItems = new ArrayList<>();
    private com.chad.library.adapter.base.BaseQuickAdapter paramAdapter;
    private com.bigkoo.pickerview.OptionsPickerView temperaturePicker;
    private com.bigkoo.pickerview.OptionsPickerView humidityPicker;
    /**
     * Rows that the cached temperature and humidity pickers save to. They are rewritten on every
     * show because each picker and its callback are built only once.
     */
    private int temperaturePickerPosition = -1;
    private int humidityPickerPosition = -1;
    private com.bigkoo.pickerview.OptionsPickerView curtainPicker;
    /**
     * Parameter values of the task entry being edited, passed in by launchForEdit; null when
     * adding. Only used to preset dialogs and pickers.
     */
    private ArrayList<ParamItem> savedParamList;
    /**
     * Row waiting for an audio or video file. It is set before the file picker opens and read when
     * the upload returns, because the upload callback has no other way to know the row.
     */
    private int                    pendingParamPosition = -1;

    /**
     * Label for the saved entry. A click sets it to device name plus parameter name, and pickers
     * then append the chosen option, e.g. name + "Temperature" + "25℃".
     */
    private String paramTitle="";
    private  boolean isEdit = false;
    /**
     * Index of the edited entry in the task's condition or execute list; -1 when adding.
     */
    private  int editPosition = -1;

    public void onClick(View v) {

    }
    /**
     * Builds the adapter over the still-empty row list, attaches the click router and then starts
     * the server load. It must run after smartDevice is set, because the click handler
     * dereferences it.
     */
    private void init() {
        userInfo = MyApp.getInstance().getUserInfo();

        paramAdapter = new DeviceParamAdapter(paramItems,savedParamList);

        // Branch order matters: the device-type and parameter-number checks run before the generic
        // paramType checks. For example, a row on device type 25 always gets the temperature or
        // humidity picker, whatever its paramType.
        paramAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                if(smartDevice.getDeviceType()== 25){
                    paramTitle = smartDevice.getDeviceName()+paramItems.get(position).getParamName();
                    // Parameter numbers 0 and 1 get the temperature picker; any other number on
                    // this device type gets the humidity picker.
                    if(paramItems.get(position).getParamNo() ==0 || paramItems.get(position).getParamNo() ==1){
                        showTemperaturePicker(position);
                    }else{
                        showHumidityPicker(position);
                    }
                }else if(smartDevice.getDeviceType() == 26
                       && paramItems.get(position).getParamNo() ==4){
                    paramTitle = smartDevice.getDeviceName()+paramItems.get(position).getParamName();
                    showCurtainPicker(position);
                }else if((smartDevice.getDeviceType() == 41
                        || smartDevice.getDeviceType() == 1390
                        || smartDevice.getDeviceType() == 829)
                        && paramItems.get(position).getParamNo() ==0){
                    // The three lock-user branches differ only in key_type: 1, 2 and 3 for
                    // parameter numbers 0, 2 and 3. The row position is sent out and comes back in
                    // the result, so onActivityResult knows which row to save.
                    paramTitle = smartDevice.getDeviceName()+paramItems.get(position).getParamName();
                    Intent intent = new Intent(mContext, LockUserListSelectActivity.class);
                    intent.putExtra("key_type", 1);
                    intent.putExtra("device_id",smartDevice.getDeviceId());
                    intent.putExtra("param_position",position);
                    startActivityForResult(intent,REQUEST_SELECT_LOCK_USER);

                }else if((smartDevice.getDeviceType() == 41
                        || smartDevice.getDeviceType() == 1390
                        || smartDevice.getDeviceType() == 829)
                        && paramItems.get(position).getParamNo() ==2){
                    paramTitle = smartDevice.getDeviceName()+paramItems.get(position).getParamName();
                    Intent intent = new Intent(mContext, LockUserListSelectActivity.class);
                    intent.putExtra("key_type", 2);
                    intent.putExtra("device_id",smartDevice.getDeviceId());
                    intent.putExtra("param_position",position);
                    startActivityForResult(intent,REQUEST_SELECT_LOCK_USER);
                }else if ((smartDevice.getDeviceType() == 41
                        || smartDevice.getDeviceType() == 1390
                        || smartDevice.getDeviceType() == 829)
                        && paramItems.get(position).getParamNo() ==3){
                    paramTitle = smartDevice.getDeviceName()+paramItems.get(position).getParamName();
                    Intent intent = new Intent(mContext, LockUserListSelectActivity.class);
                    intent.putExtra("key_type", 3);
                    intent.putExtra("device_id",smartDevice.getDeviceId());
                    intent.putExtra("param_position",position);
                    startActivityForResult(intent,REQUEST_SELECT_LOCK_USER);
                }else if("text".equals(paramItems.get(position).getParamType())){
                    paramTitle = smartDevice.getDeviceName()+paramItems.get(position).getParamName();
                    showInputDialog( position );
                }else if("audioUrl".equals(paramItems.get(position).getParamType())){
                    paramTitle = smartDevice.getDeviceName()+paramItems.get(position).getParamName();
                    // Remembered before leaving the screen, so that uploadFile saves the uploaded
                    // URL to this row.
                    pendingParamPosition = position;
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("audio/*"); //选择音频
                    startActivityForResult(intent, REQUEST_PICK_AUDIO);
                }else if("videoUrl".equals(paramItems.get(position).getParamType())){
                    paramTitle = smartDevice.getDeviceName()+paramItems.get(position).getParamName();
                    pendingParamPosition = position;
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("video/*"); //选择视频

                    startActivityForResult(intent, REQUEST_PICK_VIDEO);
                }else if("scope".equals(paramItems.get(position).getParamType())){//范围
                    // For scope and list rows, the row's own paramValue holds the allowed values,
                    // e.g. "[0-100]" or "[1,3-5]", not a chosen value.
                    paramTitle = smartDevice.getDeviceName()+paramItems.get(position).getParamName();
                    showScopeDialog( position ,paramItems.get(position).getParamValue());
                }else if("list".equals(paramItems.get(position).getParamType())){//固定值
                    paramTitle = smartDevice.getDeviceName()+paramItems.get(position).getParamName();
                    showListPicker( position ,paramItems.get(position).getParamValue());
                } else if (paramItems.get(position).getParamList() != null && paramItems.get(position).getParamList().size() > 0) {
                    // Rows with a non-empty sub-list offer those sub-items by name. The chosen
                    // sub-item's number and value replace the row's in saveParamValue.
                    paramTitle = smartDevice.getDeviceName()+paramItems.get(position).getParamName();
                    showParamListPicker( position ,paramItems.get(position).getParamList());

                }else {
                    // Rows that match no branch have no value to choose. The entry is built here
                    // directly with the fixed value "1" and the row's parameter number, repeating
                    // the steps of saveParamValue but naming it device name plus parameter name.
                    if(actionType == 1){
                        Condition condition;
                        if ( isEdit ){
                            // In edit mode the task's existing condition is changed in place and
                            // not added again, so editPosition must be a valid index into the
                            // condition list.
                            condition = SmartTaskManager.getInstance().getTask().getConditionList().get(editPosition);
                        }else {
                            condition= new Condition();
                        }
                        condition.setConditionObject(0);
                        try {
                            condition.setConditionValue( String.valueOf( smartDevice.getDeviceId() ) );
                        } catch (Exception e) {
                        }
                        condition.setConditionName( smartDevice.getDeviceName() + paramItems.get( position ).getParamName() );
                        condition.setDeviceName( smartDevice.getDeviceName() );
                        condition.setRoomName( smartDevice.getRoomName() );
                        condition.setDeviceLogoUrl( smartDevice.getDeviceLogoURL() );
                        condition.setDeviceType( smartDevice.getDeviceType() );
                        List<ParamItem> paramList = new ArrayList<>();
                        ParamItem paramItem = new ParamItem();
                        paramItem.setParamNo( paramItems.get( position ).getParamNo() );
                        paramItem.setParamValue("1");
                        paramList.add( paramItem );
                        condition.setParamList( paramList );

                        if (!isEdit){
                            SmartTaskManager.getInstance().addCondition( condition );

                        }

                        // When set, the flow returns to the task creation screen; otherwise it
                        // goes on to choosing what the task executes.
                        if ( continueAddCondition ) {
                            goToCreateTask();
                        } else {
                            goToExecuteSelection();
                        }

                    }else{
                        Execute execute;
                        if ( isEdit ){
                            execute = SmartTaskManager.getInstance().getTask().getExecuteList().get(editPosition);
                        }else {
                            execute= new Execute();
                        }
                        execute.setExecuteObject(0);
                        try {
                            execute.setExecuteValue( String.valueOf( smartDevice.getDeviceId() ) );
                        } catch (Exception e) {
                        }
                        execute.setExecuteName( smartDevice.getDeviceName() + paramItems.get( position ).getParamName() );
                        // executeNo comes from SmartTaskManager's pending delay, which may be
                        // null; executeMode is always 4 on this screen.
                        execute.setExecuteNo( SmartTaskManager.getInstance().getDelayOrNull() );
                        execute.setExecuteMode( 4 );
                        execute.setDeviceName( smartDevice.getDeviceName() );
                        execute.setRoomName( smartDevice.getRoomName() );
                        execute.setDeviceLogoUrl( smartDevice.getDeviceLogoURL() );
                        execute.setDeviceType( smartDevice.getDeviceType() );
                        List<ParamItem> paramList = new ArrayList<>();
                        ParamItem paramItem = new ParamItem();
                        paramItem.setParamNo( paramItems.get( position ).getParamNo() );
                        paramItem.setParamValue("1");
                        paramList.add( paramItem );
                        execute.setParamList( paramList );

                        if (!isEdit){
                            SmartTaskManager.getInstance().addExecute( execute );

                        }

                        // An execute always returns to task creation, whatever
                        // continueAddCondition holds.
                        goToCreateTask();

                    }

                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(paramAdapter);

        // Runs after the adapter is attached so that the response can replace the adapter's data.
        loadDeviceParams();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The lock-user screen returns the row position it was given plus the chosen value. A
        // position of -1 or an empty value saves nothing, and a null result intent is ignored.
        if(requestCode == REQUEST_SELECT_LOCK_USER){
            if(data!=null){
                Bundle bundle = data.getExtras();
                int pisition = bundle.getInt("result_param_position");
                String paramValue = bundle.getString("result_param_value");
                if(pisition!=-1 && !TextUtils.isEmpty(paramValue)){

                    saveParamValue( pisition, paramValue,null );
                }

            }
        }else if (requestCode == REQUEST_PICK_AUDIO){
            LogUtils.logInfo("audio data = "+data);
            if (data != null) {
                // The audio path is resolved locally by getPathFromUri. If the path is empty or
                // the file is missing, uploadFile does nothing and no value is saved.
                String fileurl = getPathFromUri( data.getData() );
                LogUtils.logInfo("audio fileurl = "+fileurl);
                uploadFile( fileurl );
            }
        } else if (requestCode == REQUEST_PICK_VIDEO) {
            LogUtils.logInfo("Video data = "+data);
            if (data != null) {
                Uri videoUri = data.getData();
                // Video URIs are resolved through ScreenshotCache.getPath instead of
                // getPathFromUri, and the result is passed on in the same way.
                String fileurl = ScreenshotCache.getPath(mContext, videoUri);
                LogUtils.logInfo("Video fileurl = "+fileurl);
                uploadFile( fileurl );
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_params_select);
        unbinder = ButterKnife.bind(this);
        // The defaults are condition mode, not editing, editPosition -1, no saved list and
        // continueAddCondition false. These apply when launch leaves out the edit extras.
        actionType = getIntent().getIntExtra( EXTRA_ACTION_TYPE, 1 );
        isEdit = getIntent().getBooleanExtra(EXTRA_IS_EDIT,false);
        editPosition = getIntent().getIntExtra(EXTRA_EDIT_POSITION,-1);
        savedParamList = (ArrayList<ParamItem>) getIntent().getSerializableExtra(EXTRA_PARAM_LIST);
        smartDevice = (SmartDevice) getIntent().getSerializableExtra(EXTRA_DEVICE);
        continueAddCondition = getIntent().getBooleanExtra( EXTRA_CONTINUE_ADD_CONDITION, false );

        // Without a device nothing can be loaded or saved, so the screen closes before init, whose
        // handlers dereference smartDevice.
        if ( null == smartDevice ) {
            ToastUtils.showToast(getString(R.string.camera_getdeviceinfo_failed));
            finish();
            return;
        }

        setNormalTitleView(R.id.title_device_params_select, smartDevice.getDeviceName(), R.color.white, R.color.white);

        init();
    }


    /**
     * 湿度选取
     */
   private void showHumidityPicker(int position){

       // Built once and then reused. The preselected option comes from the first call.
       humidityPickerPosition = position;
       // The preselection compares each option, with its '%' removed, against every saved value.
       // The break only leaves the inner loop, so the last matching option wins: with options
       // "10%" and "20%" and saved values "10" and "20", "20%" is preselected.
       if(humidityPicker == null) {
           final ArrayList<String> options = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.humidity)));

           int currentOption = 0;
           if(savedParamList != null) {
               for (int i = 0; i < options.size(); i++) {
                   for (ParamItem item : savedParamList) {
                       if (options.get(i).replace("%", "").equals(item.getParamValue())) {
                           currentOption = i;
                           break;
                       }
                   }
               }
           }

           humidityPicker = showPickViewBySelectOption(getString(R.string.humidity_select), options, currentOption, new PickerSelectCallback() {
               @Override
               public void onOptionsSelected(int options1, int options2, int options3) {
                   // The stored value drops the '%' ("40%" becomes "40"), while the title keeps
                   // the full label.
                   String paramValue = options.get(options1).replace("%", "");
                   paramTitle = paramTitle+ options.get(options1);
                   saveParamValue(humidityPickerPosition,paramValue,null);
               }
           });
       }
       humidityPicker.show();
   }


    /**
     * Prefills the dialog from the saved entry at the same index as the clicked row, when the
     * saved list is long enough. An empty input keeps the dialog open and shows a prompt;
     * otherwise the keyboard is hidden and the text is saved.
     */
    private void showInputDialog(int position) {
        final InputDialog2 dialog = new InputDialog2( mContext, false );
        dialog.show();
        dialog.setMessageGravity(Gravity.CENTER);
        dialog.setTitleText(getResources().getString(R.string.input_content));
        dialog.hideMessage();
        dialog.showCancelButton();
        dialog.setButtonTexts(getString(R.string.cancel), getString(R.string.confirm));
        if (savedParamList != null && savedParamList.size() > position){
            dialog.setInputText(savedParamList.get(position).getParamValue());
        }
        dialog.setInputListener(new InputDialog2.InputListener() {
            @Override
            public void onInput(View inputView, String inputData) {

                if(TextUtils.isEmpty(inputData)){
                    ToastUtils.showToast(getString(R.string.input_content));
                }else{

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
                    saveParamValue( position, inputData,null );
                    dialog.dismiss();
                }


            }
        });
    }

    /**
     * 温度选取
     */
    private void showTemperaturePicker(int position){

        temperaturePickerPosition = position;
        // Same build-once scheme as the humidity picker, but with '℃' removed: "25℃" is matched
        // against saved values as "25" and stored as "25".
        if(temperaturePicker == null) {
            final ArrayList<String> options = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.temp)));
            int currentOption = 0;

            if(savedParamList != null) {
                for (int i = 0; i < options.size(); i++) {
                    for (ParamItem item : savedParamList) {
                        if (options.get(i).replace("℃", "").equals(item.getParamValue())) {
                            currentOption = i;
                            break;
                        }
                    }
                }
            }

            temperaturePicker = showPickViewBySelectOption(getString(R.string.temperature_select), options, currentOption, new PickerSelectCallback() {
                @Override
                public void onOptionsSelected(int options1, int options2, int options3) {
                    String paramValue = options.get(options1).replace("℃", "");
                    paramTitle = paramTitle+ options.get(options1);
                    saveParamValue(temperaturePickerPosition,paramValue,null);

                }
            });
        }
        temperaturePicker.show();
    }

    /**
     * Read from the intent in onCreate. launchForEdit always sets it, so edits return to task
     * creation.
     */
    private boolean continueAddCondition = false;

    /**
     *获取设备支持的参数列表
     */
    private void loadDeviceParams() {

        GetDeviceParamsRequestBean params = new GetDeviceParamsRequestBean();
        params.setToken(userInfo.getToken());
        params.setUserId(userInfo.getUserId());
        params.setDeviceId(smartDevice.getDeviceId());
        // smartType follows actionType: 0 when building a condition, 1 when building an execute.
        if(actionType == 1){

            params.setSmartType(0);
        }else{
            params.setSmartType(1);

        }
        params.setParamObject(0);

        HttpUtil.postJsonTyped(UrlConfig.queryParamListUrl, params.toJsonString(), GetDeviceParamsResultBean.class,

                new Callback2<GetDeviceParamsResultBean>() {
                    @Override
                    public void onSuccess(GetDeviceParamsResultBean result) {
                        // Only a retCode of "0" replaces the rows. Other codes show the server's
                        // message, and transport failures leave the list unchanged without any
                        // notice.
                        if ("0".equals(result.getRetCode())) {

                            // The field is reassigned rather than the old list being filled, and
                            // the click handler and saveParamValue both read the field, so they
                            // see the new rows.
                            paramItems = result.getParamList();

                            paramAdapter.setNewData(paramItems);

                        } else {
                            ToastUtils.showToast(result.getRetMsg());

                        }
                    }

                    @Override
                    public void onResponse(String response) {

                    }

                    @Override
                    public void onFailure(String result) {

                    }
                });
    }

    /**
     * Opens task creation, posts a FinishTaskSelectEvent on the default EventBus for any listening
     * screens, and closes this one.
     */
    private void goToCreateTask() {
        CreateTaskActivity.startActivity( mContext );

        EventBus.getDefault().post(new FinishTaskSelectEvent());

        finish();
    }

    private void goToExecuteSelection(){
        startActivity(new Intent( mContext, ExecuteSelectionActivity.class ));
        finish();
    }

    /**
     * 弹出数值选择dialog
     */
   private void  showScopeDialog(final int position , String paramValue){
        // Range parsing: "[16-30]" loses its brackets and splits on '-' into min 16 and max 30.
        // Only exactly two parts set the range; otherwise both stay 0. currentValue falls back to
        // 0 when the row's value is not a plain integer.
        int minValue=0,maxValue=0;

        int currentValue =0;
        try{
           currentValue = Integer.valueOf(paramItems.get(position).getParamValue());
       }catch (Exception e){

       }
        if(!TextUtils.isEmpty(paramValue)){
           if(paramValue.contains("-")){

               String value = paramValue.replace("[","").replace("]","") ;
               String[] arry = value.split("-");
               if(arry.length==2){
                   minValue = Integer.valueOf(arry[0]);
                   maxValue = Integer.valueOf(arry[1]);

               }

           }
       }
       final SeekBarDialog seekBarDialog = new SeekBarDialog(mContext,true, minValue,maxValue,currentValue);

       seekBarDialog.setCancelListener(new SeekBarDialog.CancelListener() {
           @Override
           public void onCancel(View currentDailog) {
               seekBarDialog.dismiss();
           }
       });
       // Confirming appends the number to the title and saves it as text, e.g. progress 22 is
       // stored as "22".
       seekBarDialog.setSureListener(new SeekBarDialog.SeekBarListener() {
           @Override
           public void onSeekBarSure(View currentDailog, int progress) {

               //返回当前的进度
               String paramValue = progress+"";
               paramTitle = paramTitle+progress;
               saveParamValue(position,paramValue,null);

           }
       });
       seekBarDialog.show();


   }

    /**
     * 窗帘开合度设置
     */
    private void showCurtainPicker(int position){

        // Reuses the humidity option array with '%' removed, under the curtain opening title, and
        // is built once and reused like the other pickers.
        if(curtainPicker == null) {
            final ArrayList<String> options = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.humidity)));

            int currentOption = 0;
            if(savedParamList != null) {
                for (int i = 0; i < options.size(); i++) {
                    for (ParamItem item : savedParamList) {
                        if (options.get(i).replace("%", "").equals(item.getParamValue())) {
                            currentOption = i;
                            break;
                        }
                    }
                }
            }

            curtainPicker = showPickViewBySelectOption(getString(R.string.curtain_opening_degree), options, currentOption, new PickerSelectCallback() {
                @Override
                public void onOptionsSelected(int options1, int options2, int options3) {
                    String paramValue = options.get(options1).replace("%", "");
                    paramTitle = paramTitle+ options.get(options1);
                    saveParamValue(position,paramValue,null);
                }
            });
        }
        curtainPicker.show();
    }

    /**
     * 固定值列表
     */
   private void showListPicker(final int position, String paramValue){
        // Expands the allowed-values string into options: "[1,3-5,8]" gives 1, 3, 4, 5 and 8. A
        // comma part that splits on '-' into anything other than two pieces adds nothing, and an
        // empty string shows no picker.
        if(!TextUtils.isEmpty(paramValue)){
            final ArrayList<String> options = new ArrayList<>();
           String value = paramValue.replace("[","").replace("]","") ;
           String[] arry = value.split(",");
           for(int i=0;i< arry.length;i++){
               if(arry[i].contains("-")){
                   String[] arry1 = arry[i].split("-");
                   if(arry1.length==2){
                       int minValue = Integer.valueOf(arry1[0]);
                       int maxValue = Integer.valueOf(arry1[1]);
                       for(int j = minValue;j<=maxValue;j++){
                           options.add(j+"");
                       }
                   }
               }else{
                   options.add(arry[i]);
               }
           }


            int currentOption = 0;
            if(savedParamList != null) {
                for (int i = 0; i < options.size(); i++) {
                    for (ParamItem item : savedParamList) {
                        if (options.get(i).equals(item.getParamValue())) {
                            currentOption = i;
                            break;
                        }
                    }
                }
            }

            // This picker is rebuilt on every call, so its callback always saves to the current
            // row.
            showPickViewBySelectOption(getString(R.string.please_select), options, currentOption, new PickerSelectCallback() {
                @Override
                public void onOptionsSelected(int options1, int options2, int options3) {
                    String paramValue = options.get(options1);
                    paramTitle = paramTitle+ options.get(options1);
                    saveParamValue(position,paramValue,null);
                }
            }).show();
        }

    }

    /**
     * Starts the screen for adding an entry. The edit extras are left out, so onCreate falls back
     * to add mode.
     */
    public static void launch( Context mContext, int actionType, SmartDevice device, boolean continueAddCondition ) {
        Intent intent = new Intent(mContext, DeviceParamsSelectActivity.class);
        intent.putExtra(EXTRA_ACTION_TYPE,actionType);
        intent.putExtra(EXTRA_DEVICE, device);
        intent.putExtra( EXTRA_CONTINUE_ADD_CONDITION, continueAddCondition );
        mContext.startActivity(intent);
    }

    /**
     * Uploads the chosen file as the form part "uploadFile", together with the user's token, user
     * id and language. Nothing happens when the path is null or the file does not exist.
     */
    private void uploadFile(String fileurl) {
        LogUtils.logInfo("fileurl = "+fileurl);
        if ( null != fileurl ) {
            File audioFile = new File( fileurl );
            if ( audioFile.exists() ) {
                showProgressDialog();
                HashMap<String, Object> map = new HashMap<>();
                map.put( "version", "1.0.0" );
                map.put( "token", userInfo.getToken() );
                map.put( "userId", userInfo.getUserId() );
                map.put("language", MyApp.getInstance().getLanguage() );

                HttpUtil.uploadFile( UrlConfig.uploadFileUrl,
                        map,
                        "uploadFile",
                        audioFile,
                        UploadFileUrl.class,
                        new Callback2<UploadFileUrl>() {
                            @Override
                            public void onFailure(String msg) {
                                hideProgressDialog();
                            }

                            @Override
                            public void onSuccess(UploadFileUrl data) {
                                hideProgressDialog();
                                // A value is saved only when retCode is "0" and the URL is
                                // non-empty. The URL then becomes the value of the row kept in
                                // pendingParamPosition, through saveParamValue.
                                if ( "0".equals( data.getRetCode() ) ) {
                                    if ( TextUtils.isEmpty( data.getUploadFileURL() ) ) {

                                        ToastUtils.showToast(getResources().getString( R.string.upload_failed ));

                                    } else {
                                        if (pendingParamPosition != -1) {
                                            saveParamValue( pendingParamPosition, data.getUploadFileURL(),null );
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onResponse(String response) {
                                hideProgressDialog();
                            }
                        } );
            }
        }
    }

    /**
     * Starts the screen for editing the entry at editPosition in the current task, passing its
     * saved values for presetting. actionType chooses whether that entry is a condition or an
     * execute.
     */
    public static void launchForEdit( Context mContext, int actionType,SmartDevice smartDevice, int editPosition, ArrayList<ParamItem> paramList ) {
        Intent intent = new Intent(mContext, DeviceParamsSelectActivity.class);
        intent.putExtra(EXTRA_ACTION_TYPE,actionType);
        intent.putExtra(EXTRA_DEVICE, smartDevice);
        intent.putExtra( EXTRA_CONTINUE_ADD_CONDITION, true);
        intent.putExtra(EXTRA_IS_EDIT,true);
        intent.putExtra(EXTRA_EDIT_POSITION,editPosition);
        intent.putExtra(EXTRA_PARAM_LIST,paramList);
        mContext.startActivity(intent);
    }

    /**
     * 多个值选择值
     */
   private void showParamListPicker(final int position, ArrayList<ParamItem> paramList){
        // The options are the sub-items' names. A saved entry preselects an option only when both
        // its name and its value match the sub-item at that index, and as in the other pickers the
        // last match wins.
        if(paramList!=null){
            final ArrayList<String> options = new ArrayList<>();
            for(ParamItem item : paramList){
                options.add(item.getParamName());
            }

            int currentOption = 0;
            if(savedParamList != null) {
                for (int i = 0; i < options.size(); i++) {
                    for (ParamItem item : savedParamList) {
                        if (options.get(i).equals(item.getParamName())) {
                            //判断value值是否也匹配
                            if(paramList.get(i).getParamValue().equals(item.getParamValue())){
                                currentOption = i;
                                break;
                            }

                        }
                    }
                }
            }
            showPickViewBySelectOption(getString(R.string.please_select), options, currentOption, new PickerSelectCallback() {
                @Override
                public void onOptionsSelected(int options1, int options2, int options3) {

                    // Passes the sub-item's own number, so the saved entry uses it instead of the
                    // row's number.
                    String paramValue =  paramList.get(options1).getParamValue();
                    int paramNo = paramList.get(options1).getParamNo();
                    paramTitle = paramTitle + options.get(options1);
                    saveParamValue(position,paramValue,paramNo);

                }
            }).show();
        }

    }

    /**
     * A content URI is resolved by reading the "_data" column of the first result row, and a file
     * URI gives its path directly. Any other scheme, an empty cursor or an exception yields "".
     */
    private String getPathFromUri(Uri uri) {

        try {
            if ("content".equalsIgnoreCase(uri.getScheme())) {
                String[] projection = { "_data" };

                Cursor cursor = null;
                try {
                    cursor = mContext.getContentResolver().query(uri, projection, null, null, null);
                    int column_index = cursor.getColumnIndexOrThrow("_data");
                    if (cursor.moveToFirst()) {
                        return cursor.getString(column_index);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }

            }else if("file".equalsIgnoreCase(uri.getScheme())){
                return uri.getPath();
            }
        }catch (Exception ex){

            ex.printStackTrace();
            return "";
        }
        return "";
    }

    /**
     * 保存参数值并跳转
     */
   private void  saveParamValue( int pisition ,String paramValue, Integer paramNO){

       // Builds the entry, or updates it in edit mode, with a one-item param list named by
       // paramTitle, then leaves the screen. A non-null paramNO overrides the number of the row at
       // pisition: a sub-item numbered 5 chosen on row 2 is stored with number 5.
       if(actionType == 1){
           Condition condition;
           if ( isEdit ){
               // Editing changes the task's existing entry in place; the entry is handed to
               // SmartTaskManager only in add mode.
               condition = SmartTaskManager.getInstance().getTask().getConditionList().get(editPosition);
           }else {
               condition= new Condition();
           }
           condition.setConditionObject(0);
           try {
               condition.setConditionValue( String.valueOf( smartDevice.getDeviceId() ) );
           } catch (Exception e) {
           }
           condition.setConditionName( paramTitle );
           condition.setDeviceName( smartDevice.getDeviceName() );
           condition.setRoomName( smartDevice.getRoomName() );
           condition.setDeviceLogoUrl( smartDevice.getDeviceLogoURL() );
           condition.setDeviceType( smartDevice.getDeviceType() );
           List<ParamItem> paramList = new ArrayList<>();
           ParamItem paramItem = new ParamItem();
           if (paramNO != null) {
               paramItem.setParamNo(paramNO);
           }else{
               paramItem.setParamNo( paramItems.get( pisition ).getParamNo() );
           }

           paramItem.setParamValue(paramValue);
           paramList.add( paramItem );
           condition.setParamList( paramList );

           if (!isEdit){
               SmartTaskManager.getInstance().addCondition( condition );

           }

           if ( continueAddCondition ) {
               goToCreateTask();
           } else {
               goToExecuteSelection();
           }

       }else{
           Execute execute;
           if ( isEdit ){
               execute = SmartTaskManager.getInstance().getTask().getExecuteList().get(editPosition);
           }else {
               execute= new Execute();
           }
           execute.setExecuteObject(0);
           try {
               execute.setExecuteValue( String.valueOf( smartDevice.getDeviceId() ) );
           } catch (Exception e) {
           }
           execute.setExecuteName( paramTitle );
           execute.setExecuteNo( SmartTaskManager.getInstance().getDelayOrNull() );
           execute.setExecuteMode( 4 );
           execute.setDeviceName( smartDevice.getDeviceName() );
           execute.setRoomName( smartDevice.getRoomName() );
           execute.setDeviceLogoUrl( smartDevice.getDeviceLogoURL() );
           execute.setDeviceType( smartDevice.getDeviceType() );
           List<ParamItem> paramList = new ArrayList<>();
           ParamItem paramItem = new ParamItem();
           if (paramNO != null) {
               paramItem.setParamNo(paramNO);
           }else{
               paramItem.setParamNo( paramItems.get( pisition ).getParamNo() );
           }
           paramItem.setParamValue(paramValue);
           paramList.add( paramItem );
           execute.setParamList( paramList );

           if (!isEdit){
               SmartTaskManager.getInstance().addExecute( execute );

           }

           // As in the click handler's fallback, an execute returns to task creation whatever
           // continueAddCondition holds.
           goToCreateTask();

       }

    }

}
