/*
 * Describes one insurance enrolment for a person, with employer, dates, contribution base and
 * payment state kept as strings behind plain accessors; InsuInfoRep gathers these records into a
 * list.
 */
package com.draneza.socialsecurity.http.rsponse.bean;

/**
 * 
 * 参保信息 InsuInfo.java
 *
 */
public class InsuInfo {

        private String compName ;      //单位名称
        /**
         * This date and paymLastDate are both unparsed text, so a check such as whether payment
         * has lapsed needs parsing by the caller.
         */
        private String insuDate;       //参保时间
        private String insuType;       //险种类型
        /**
         * A string amount, so summing or comparing bases requires conversion first.
         */
        private String paymBaseAmount; //缴费基数  缴费登记创建
        private String paymLastDate;   //缴费截至时间
        /**
         * The class defines no allowed status values and accepts any text.
         */
        private String paymStatus;     //缴费状态
        
        
      
        public String getCompName() {
            return compName;
        }
        public String getInsuDate() {
            return insuDate;
        }
        public String getInsuType() {
            return insuType;
        }
        public String getPaymBaseAmount() {
            return paymBaseAmount;
        }
        public String getPaymLastDate() {
            return paymLastDate;
        }
        public String getPaymStatus() {
            return paymStatus;
        }
        public void setCompName(String compName) {
            this.compName = compName;
        }
        public void setInsuDate(String insuDate) {
            this.insuDate = insuDate;
        }
        public void setInsuType(String insuType) {
            this.insuType = insuType;
        }
        public void setPaymBaseAmount(String paymBaseAmount) {
            this.paymBaseAmount = paymBaseAmount;
        }
        public void setPaymLastDate(String paymLastDate) {
            this.paymLastDate = paymLastDate;
        }
        public void setPaymStatus(String paymStatus) {
            this.paymStatus = paymStatus;
        }
        
}
