/*
 * Declares one callback, through which an implementer receives an InviteFragmentResp object.
 */
package com.quick.readoflobster.api.view.invite;

import com.quick.readoflobster.api.response.InviteFragmentResp;

public interface InviteView {
    void showPoint(InviteFragmentResp inviteFragmentResp);
}
