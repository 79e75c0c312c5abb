package com.quick.readoflobster.bean.bubble;

import com.quick.readoflobster.api.response.BaseResult;

/**
 * The posting rules a user must accept before a first bubble.
 */
public class WarningBean extends BaseResult {
    private String warning;

    public String getWarning() {
        return warning;
    }

    public void setWarning(String warning) {
        this.warning = warning;
    }
}
