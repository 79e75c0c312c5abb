package com.quick.readoflobster.api.response;

/**
 * Reply to asking for an SMS code.
 */
public class SendCodeResp extends BaseResult {
}
