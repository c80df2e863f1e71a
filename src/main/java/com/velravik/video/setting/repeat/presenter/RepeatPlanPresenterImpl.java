/*
 * Loads the repeat_plan string array from the application resources, copies it into a list in
 * resource order, and hands it to the onGetPlanList callback of the view given to the constructor.
 */
package com.velravik.video.setting.repeat.presenter;

import app.VelravikApplication;

import com.velravik.video.setting.repeat.RepeatPlanView;
import com.example.administrator.danaleplusdemo.R;

import java.util.ArrayList;
import java.util.List;

public class RepeatPlanPresenterImpl implements RepeatPlanPresenter {
    RepeatPlanView view;

    public RepeatPlanPresenterImpl(RepeatPlanView view) {
        this.view = view;
    }

    @Override
    public void loadList() {
        String[] repeatPlans = VelravikApplication.getContext().getResources().getStringArray(R.array.repeat_plan);
        List<String> plans = new ArrayList<>();
        for (String e : repeatPlans) {
            plans.add(e);
        }
        view.onGetPlanList(plans);
    }
}
