package com.quick.readoflobster.api.view.communicate;

import com.quick.readoflobster.api.response.AppreciateCount;
import com.quick.readoflobster.api.response.CommunicateList;
import com.quick.readoflobster.api.response.CommunicateListResp;
import com.quick.readoflobster.api.response.ContributeResp;

/**
 * Callbacks for a communicate screen. The list, the contribution rank and the master/appreciate
 * list each pair a result with an error method that has no arguments. showAppreciateNum has no
 * matching error method.
 */
public interface ICommunicateView {
    void showCommunicateList(CommunicateListResp resp);
    void showCommunicateListError();
    void showContibuteRank(ContributeResp resp);
    void showAppreciateNum(AppreciateCount resp);
    void showContibuteRankError();
    void showMasterAndAppreciateList(CommunicateList resp) ;
    void showMasterAndAppreciateListError() ;
}
