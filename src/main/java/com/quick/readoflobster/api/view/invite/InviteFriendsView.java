/*
 * Pairs a callback that receives a CommunicateList with a separate error callback that takes no
 * arguments.
 */
package com.quick.readoflobster.api.view.invite;

import com.quick.readoflobster.api.response.CommunicateList;

public interface InviteFriendsView {
    void showMasterAndAppreciateList(CommunicateList communicateList);
    void showMasterAndAppreciateListError();
}
