/*
 * Reply carrying stock, wealth, sign date and flashStock values on top of BaseBean, all as strings
 * with plain getter and setter pairs and no validation; each stays null until set.
 */
package com.dalretia.kanjia.bean;

public class SharesResponce extends BaseBean {

	private String myStock;//我的股份
	private String myWealth;//我的财富
	private String signDate;
    private String flashStock;

	public String getMyStock() {
		return myStock;
	}

	public void setMyStock(String myStock) {
		this.myStock = myStock;
	}

	public String getMyWealth() {
		return myWealth;
	}

	public void setMyWealth(String myWealth) {
		this.myWealth = myWealth;
	}

	public String getSignDate() {
		return signDate;
	}

	public void setSignDate(String signDate) {
		this.signDate = signDate;
	}

    public String getFlashStock() {
        return flashStock;
    }

    public void setFlashStock(String flashStock) {
        this.flashStock = flashStock;
    }
}
