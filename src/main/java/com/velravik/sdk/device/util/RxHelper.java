/*
 * Runs a device command class through reflection and delivers its response object through an
 * RxJava 1 Observable. The public call methods get a response object first: either the caller
 * passes one, or findResponse builds one whose class name is derived from the request's class
 * name. They then hand the command class, device info, request and response to _call. _call checks
 * its arguments and returns a cold Observable. On each subscription it creates the command,
 * invokes its call method, stores the returned int code on the response and signals success or
 * error. The public methods only choose the thread through subscribeOn, and nothing runs until
 * someone subscribes.
 */
package com.velravik.sdk.device.util;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdRequest;
import com.velravik.sdk.device.service.BaseCmdResponse;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class RxHelper<T extends BaseCmdResponse> {


    /**
     * Null arguments do not throw here; they produce an error Observable, so callers always get an
     * Observable back. The OnSubscribe body runs again for every subscription, each time with a
     * fresh command instance but the same response object.
     */
    private Observable<T> _call(final Class<? extends BaseCmd> cmdClass,
                        final CmdDeviceInfo deviceInfo, final BaseCmdRequest request,
                        final BaseCmdResponse response) {


        if (CheckUtil.checkNull(deviceInfo)) {
            return Observable.<T>error(ExceptionUtil.getNullException(CmdDeviceInfo.class, "RxHelper.call"));
        }

        if (CheckUtil.checkNull(request)) {
            return Observable.<T>error(ExceptionUtil.getNullException(BaseCmdRequest.class, "RxHelper.call"));
        }

        if (CheckUtil.checkNull(response)) {
            return Observable.<T>error(ExceptionUtil.getNullException(BaseCmdResponse.class, "RxHelper.call"));
        }

        Observable<T> observable = Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {

                // This check on the request's own content is deferred until subscription, unlike
                // the reference checks above, which run when the Observable is built.
                if(request.checkNull()){
                    subscriber.onError(ExceptionUtil.getNullException(request.getClass(),"RxHelper.call request.checkNull is true"));
                    return;
                }

                Object object = 0;


                int code = 0;

                LogTool.logCmd(cmdClass.getSimpleName()+" begin request:"+request);

                try {
                    // The command class needs an accessible no-argument constructor. getMethod
                    // matches parameter types exactly against the runtime classes of the three
                    // arguments, so a call method declared with supertypes is not found for a
                    // subclass request and ends in NoSuchMethodException.
                    BaseCmd cmdObj = (BaseCmd) cmdClass.newInstance();
                    Method method = cmdClass.getMethod("call",new Class[]{deviceInfo.getClass(),
                            request.getClass(), response.getClass()});
                    object = method.invoke(cmdObj,deviceInfo,request,response);
                } catch (InstantiationException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                    return;
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                    return;
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                    return;
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                    subscriber.onError(e.getCause() != null ? e.getCause() : e);
                    return;
                }
                // The invoked method must return an Integer status. It is written onto the
                // response before either branch runs, so both success and error paths carry it.
                code = (int) object;
                response.code = code;

                LogTool.logCmd("response : "+response);
                if(code==0){
                    LogTool.logCmd(cmdClass.getSimpleName()+" succ " + response);
                    // This is an unchecked cast: the response's actual class must be compatible
                    // with T, or the subscriber's code receiving it fails with ClassCastException.
                    subscriber.onNext((T) response);
                    subscriber.onCompleted();
                }else if (code == 2) {  // code 2 triggers a forced logout broadcast
                    // The broadcast goes through the local broadcast manager using the SDK's
                    // context, and it is sent before the error reaches the subscriber.
                    Intent intent = new Intent("com.velravik.video.force_logout");
                    LocalBroadcastManager.getInstance(SdkManager.get().getContext()).sendBroadcast(intent);
                    LogTool.logCmd(cmdClass.getSimpleName() + " fail " + response.getCode() + " ; " + response);
                    // The response object itself is used as the error, so BaseCmdResponse is a
                    // Throwable and subscribers can read its code from onError.
                    subscriber.onError(response);
                } else {
                    LogTool.logCmd(cmdClass.getSimpleName() + " fail " + response.getCode() + " ; " + response);
                    subscriber.onError(response);
                }
                LogTool.logCmd("current thread id : "+Thread.currentThread().getId());
            }
        });

        return observable;
    }

    /**
     * Maps a request class to a response class by simple name and instantiates it. For example,
     * DeviceInfoRequest has "Request" at index 10, giving "DeviceInfo" + "Response", and
     * DeviceInfoResponse is loaded from the service.response package. If the class is missing or
     * cannot be instantiated, the result falls back to a plain BaseCmdResponse.
     */
    public static BaseCmdResponse findResponse(Class<? extends BaseCmdRequest> clazz){
        BaseCmdResponse response = null;
        String requestClassname =  clazz.getSimpleName();

        int index = requestClassname.indexOf("Request");
        String responseClassname = requestClassname.substring(0, index) + "Response";
        try {
            Class<? extends BaseCmdResponse> responseClass = (Class<? extends BaseCmdResponse>) Class
                    .forName("com.velravik.sdk.device.service.response." + responseClassname);
            if(responseClass!=null){
                try {
                    response = responseClass.newInstance();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                    response = new BaseCmdResponse();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    response = new BaseCmdResponse();
                }
            }else{
                response = new BaseCmdResponse();
            }
        } catch (ClassNotFoundException e) {
            response = new BaseCmdResponse();
        }
        return response;
    }

    /**
     * Each subscription runs the command on a new thread.
     */
    public Observable<T> call(final Class<? extends BaseCmd> cmdClass,
                                             final CmdDeviceInfo deviceInfo, final BaseCmdRequest request) {

        BaseCmdResponse response = findResponse(request.getClass());

        return _call(cmdClass, deviceInfo, request,response)
                .subscribeOn(Schedulers.newThread());
    }

    /**
     * The caller supplies the response object, so its class is not derived from the request's
     * class name.
     */
    public Observable<T> call(final Class<? extends BaseCmd> cmdClass,
                                             final CmdDeviceInfo deviceInfo, final BaseCmdRequest request,final BaseCmdResponse response) {

        return _call(cmdClass, deviceInfo, request,response)
                .subscribeOn(Schedulers.newThread());
    }

    /**
     * Schedulers.immediate runs the command on the subscribing thread, so subscribe returns only
     * after the command has finished and the result has been delivered.
     */
    public Observable<T> callImmediate(final Class<? extends BaseCmd> cmdClass,
                                             final CmdDeviceInfo deviceInfo, final BaseCmdRequest request) {

        BaseCmdResponse response = findResponse(request.getClass());

        return _call(cmdClass, deviceInfo, request,response)
                .subscribeOn(Schedulers.immediate());
    }

}
