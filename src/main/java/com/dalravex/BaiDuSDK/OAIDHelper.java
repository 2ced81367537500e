/*
 * Asks the MSA SDK for the device OAID, with this object as the SDK's listener. OnSupport stores a
 * usable id in the OAIDManger singleton before passing it to the updater, so the updater can
 * already read it there.
 */
package com.dalravex.BaiDuSDK;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IdSupplier;

// 通过移动安全联盟(MSA)的SDK获取OAID
public class OAIDHelper implements IIdentifierListener {

    public interface OaidUpdater {
        void IdReceived(@NonNull String oaid);
    }

    private final OaidUpdater updater;

    public OAIDHelper(OaidUpdater updater) {
        this.updater = updater;
    }

    public void getDeviceIds(Context context) {
        int code = MdidSdkHelper.InitSdk(context, true, this);
        ADLog.d("MdidSdkHelper.InitSdk code: " + code);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        String oaid = supplier == null ? null : supplier.getOAID();
        // A null supplier, an unsupported device or an empty id all end here: the updater is not
        // called and OAIDManger keeps its previous value.
        if (!isSupport || TextUtils.isEmpty(oaid)) {
            ADLog.w("OAID not supported or empty");
            return;
        }
        ADLog.i("OAID: " + oaid);
        OAIDManger.getInstance().setOaId(oaid);
        updater.IdReceived(oaid);
    }
}
