/*
 * Holds three lists of TaskData, kept apart as times, newbie and everyday, behind plain getters
 * and setters with no checks. A list stays null until its setter is called, so readers should
 * guard against null.
 */
package com.quick.readoflobster.api.response.task;

import com.quick.readoflobster.bean.TaskData;

import java.util.List;

public class TaskInfoResp {

    private List<TaskData> times;
    private List<TaskData> newbie;
    private List<TaskData> everyday;

    public List<TaskData> getTimes() {
        return times;
    }

    public void setTimes(List<TaskData> times) {
        this.times = times;
    }

    public List<TaskData> getNewbie() {
        return newbie;
    }

    public void setNewbie(List<TaskData> newbie) {
        this.newbie = newbie;
    }

    public List<TaskData> getEveryday() {
        return everyday;
    }

    public void setEveryday(List<TaskData> everyday) {
        this.everyday = everyday;
    }
}
