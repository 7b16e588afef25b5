/*
 * Keeps only domain, live id, nickname, join password and service type; the password can be set
 * but not read back here.
 */
package com.gensee.entity;

import com.gensee.common.ServiceType;

/**
 * Stand-in for the Gensee live SDK's InitParam: where and as whom to join a live room.
 */
public class InitParam {
    private String domain;
    private String liveId;
    private String nickName;
    private String joinPwd;
    private ServiceType serviceType;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setJoinPwd(String joinPwd) {
        this.joinPwd = joinPwd;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    public void setServiceType(ServiceType serviceType) {
        this.serviceType = serviceType;
    }
}
