/*
 * Holds an account balance and a list of balance records, each record a plain set of string fields
 * with getters and setters. Nothing is computed here: values are stored and returned as given. The
 * list getter returns the same reference that was set, which stays null until setList is called.
 */
package com.milatec.smallsixbrother.bean.center;

import java.util.List;

public class MyBalanceBean {

    /**
     * 账户余额
     */
    private String balance;
    private List<RecordBean> list;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public List<RecordBean> getList() {
        return list;
    }

    public void setList(List<RecordBean> list) {
        this.list = list;
    }

    /**
     * One balance record. The amount, time and symbol fields are all strings, so formatting,
     * sorting and number parsing are left to the caller.
     */
    public static class RecordBean {

        private String amounts;
        private String create_time;
        private String symbol_name;
        private String trend_name;
        private String symbol;

        public String getAmounts() {
            return amounts;
        }

        public void setAmounts(String amounts) {
            this.amounts = amounts;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getSymbol_name() {
            return symbol_name;
        }

        public void setSymbol_name(String symbol_name) {
            this.symbol_name = symbol_name;
        }

        public String getTrend_name() {
            return trend_name;
        }

        public void setTrend_name(String trend_name) {
            this.trend_name = trend_name;
        }

        public String getSymbol() {
            return symbol;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }
    }

}
