/*
 * Pairs two int amounts and orders beans by man_cash alone.
 */
package com.zalsatra.members.bean;

public class UserInfoBean implements Comparable<UserInfoBean> {
	private int man_cash;
	private int deduct_cash;
	
	public UserInfoBean(int man_cash, int deduct_cash) {
		super();
		this.man_cash = man_cash;
		this.deduct_cash = deduct_cash;
	}
	public int getMan_cash() {
		return man_cash;
	}
	public void setMan_cash(int man_cash) {
		this.man_cash = man_cash;
	}
	public int getDeduct_cash() {
		return deduct_cash;
	}
	public void setDeduct_cash(int deduct_cash) {
		this.deduct_cash = deduct_cash;
	}
	/**
	 * Uses comparisons rather than subtraction, so extreme values cannot overflow. deduct_cash is
	 * ignored: (100, 10) and (100, 5) compare as 0, while (100, 10) against (200, 5) gives -1.
	 */
	@Override
	public int compareTo(UserInfoBean o) {
		if(this.man_cash<o.man_cash){
			return -1;
		}else if(this.man_cash>o.man_cash){
			return 1;
		} else{
			return 0;
		}
	}
	@Override
	public String toString() {
		return "UserInfoBean [man_cash=" + man_cash + ", deduct_cash=" + deduct_cash + "]";
	}

	
}
