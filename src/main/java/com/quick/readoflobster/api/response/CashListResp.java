/*
 * Extends BaseResult with one page of CashRequest entries, a total amount and a flag that says
 * whether another page exists.
 */
package com.quick.readoflobster.api.response;

import java.math.BigDecimal;
import java.util.List;

public class CashListResp extends BaseResult {
    /**
     * 提现列表数据
     */
    private static final long serialVersionUID = -3953042081861855538L;
    private List<CashRequest> list ;
    /**
     * BigDecimal keeps decimal amounts exact, so adding 0.10 and 0.20 gives 0.30. Compare values
     * with compareTo, because equals also checks scale and treats 0.3 and 0.30 as different.
     */
    private BigDecimal cashSum;
    private boolean more;//是否有下一页
    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }
    public List<CashRequest> getList() {
        return list;
    }

    public void setList(List<CashRequest> list) {
        this.list = list;
    }

    public BigDecimal getCashSum() {
        return cashSum;
    }

    public void setCashSum(BigDecimal cashSum) {
        this.cashSum = cashSum;
    }

}
