package com.quick.readoflobster.api.response;

/**
 * Reply to a login (by phone and password, or by phone and code): the account, as LoginResp has it.
 */
public class NewLoginResp extends LoginResp {
}
