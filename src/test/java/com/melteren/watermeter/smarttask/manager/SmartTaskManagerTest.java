package com.melteren.watermeter.smarttask.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.melteren.watermeter.family.Intelligence.bean.AddSmartTask;
import com.melteren.watermeter.family.Intelligence.bean.Condition;
import com.melteren.watermeter.family.Intelligence.bean.Execute;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The task the editor screens build: a delay chosen before an action goes with the next action
 * added, and a new task starts without one.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartTaskManagerTest {

    @Test
    public void pendingDelayGoesWithTheNextExecute() {
        SmartTaskManager manager = SmartTaskManager.getInstance();
        manager.setTask(new AddSmartTask());
        manager.addCondition(new Condition());

        // The delay screen in add mode adds to what is pending: 60 s and then 90 s.
        manager.setPendingDelay(60);
        manager.setPendingDelay(manager.getPendingDelay() + 90);
        Execute first = new Execute();
        first.setExecuteNo(manager.getDelayOrNull());
        manager.addExecute(first);
        Execute second = new Execute();
        manager.addExecute(second);

        assertEquals(1, manager.getTask().getConditionList().size());
        assertEquals(2, manager.getTask().getExecuteList().size());
        assertEquals(150, first.getDelayTime());
        assertEquals(0, second.getDelayTime());
        assertNull(manager.getDelayOrNull());

        manager.setPendingDelay(30);
        manager.setTask(new AddSmartTask());
        assertEquals(0, manager.getPendingDelay());
    }
}
