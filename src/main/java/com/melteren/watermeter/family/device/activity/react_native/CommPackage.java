/*
 * Registers one native module with React Native. Each call to createNativeModules builds a new
 * CommModule from the stored params and the React context, and no view managers are supplied.
 */
package com.melteren.watermeter.family.device.activity.react_native;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.melteren.watermeter.bean.ReactNativeParamsModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommPackage implements ReactPackage {

    private ReactNativeParamsModel params;

    public CommModule commModule;

    public CommPackage(ReactNativeParamsModel params){
        this.params = params;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactApplicationContext) {
        List<NativeModule> modules = new ArrayList<>();
        // Overwritten on every call, so the public field always points to the module made for the
        // latest React context.
        commModule = new CommModule(params, reactApplicationContext);
        modules.add(commModule);
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactApplicationContext) {
        return Collections.emptyList();
    }

    /**
     * Leaves params null, so modules built from this instance are given null params.
     */
    public CommPackage(){
    }
}
