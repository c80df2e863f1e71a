/*
 * Holds one friend's account and display details. Identity and ordering depend only on account, so
 * lists can be searched, deduplicated and sorted by account. Serializable lets lists of it travel
 * in Intent extras.
 */
package com.velravik.video.share.model;

import java.io.Serializable;
import java.util.List;

/**
 * 好友信息
 * <p>
 */
public class FriendInfo implements Serializable, Comparable<FriendInfo> {
	private String account;
	private String alias;
	private String headIconUrl;
	
	/**
	 * 分享的设备id列表
	 */
	private List<String> deviceIds;
	
	public FriendInfo() {}
	
	public FriendInfo(String account) {
		this.account = account;
	}
	
	@Override
	public boolean equals(Object obj) {
		if(this == obj) {
			return true;
		}
		// The exact class must match, so a subclass instance never equals a FriendInfo.
		if(null == obj || FriendInfo.class != obj.getClass()) {
			return false;
		}		
		return null != account ? account.equals(((FriendInfo) obj).account) : ((FriendInfo) obj).account == null;
	}

	@Override
	public int compareTo(FriendInfo another) {
		if(null == another) {
			return -1;//非法情况 another == null
		}
		
		// Null accounts sort after non-null ones: for "bob" against a null account the result is
		// -1, putting "bob" first, and two null accounts compare equal.
		if(null == account) {
			return null == another.getAccount() ? 0 : 1;
		}else {
			return null == another.getAccount() ? -1 : account.compareTo(another.getAccount());
		}
	}

	public String getAccount() {
		return account;
	}

	public String getAlias() {
		return alias;
	}

	public List<String> getDeviceIds() {
		return deviceIds;
	}

	public String getHeadIconUrl() {
		return headIconUrl;
	}

	@Override
	public int hashCode() {
	    // Matches equals: equal accounts, including both null, give the same hash.
	    return account != null ? account.hashCode() : 0;
	}

    public void setAccount(String account) {
        this.account = account;
    }

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public void setDeviceIds(List<String> deviceIds) {
		this.deviceIds = deviceIds;
	}

	public void setHeadIconUrl(String headIconUrl) {
		this.headIconUrl = headIconUrl;
	}

	@Override
	public String toString() {
		return "FriendInfo{" +
				"account='" + account + '\'' +
				", alias='" + alias + '\'' +
				", headIconUrl=" + headIconUrl +
				", deviceIds=" + deviceIds +
				'}';
	}
}
