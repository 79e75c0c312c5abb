package com.quick.readoflobster.api.response.model;

import com.quick.readoflobster.api.response.BaseResult;

/**
 * Reply to setting a password.
 */
public class SetPassWordResp extends BaseResult {
}
