/*
 * Holds one push channel's settings: its PushPlatform plus key, appId and token strings, with
 * getters but no setters. Builder collects values through chained calls, and build() copies them
 * into a new Push; any value left unset stays null. PushDog.Builder.push() keys its maps by the
 * platform, and register() reads appId and key for XiaoMi.
 */
package com.velravik.push;

import java.io.Serializable;

public class Push implements Serializable{
    public String getAppId() {
        return appId;
    }

    PushPlatform type;
    String key;
    String appId;
    String token;

    public String getKey() {
        return key;
    }

    public PushPlatform getPushPlatform(){
        return type;
    }


    public String getToken() {
        return token;
    }


    private Push(Builder builder) {
        type = builder.type;
        key = builder.key;
        appId = builder.appId;
        token = builder.token;
    }


    public static class Builder{
         PushPlatform type;
         String key;
         String appId;
         String token;
         public  Builder key(String key){
             this.key = key;
             return this;
         }
        public  Builder appId(String appId){
            this.appId = appId;
            return this;
        }
         public  Builder platform(PushPlatform type){
             this.type = type;
             return this;
         }

        public  Builder token(String token){
            this.token = token;
            return this;
        }

        public Push build(){
            return new Push(this);
        }

    }
}
