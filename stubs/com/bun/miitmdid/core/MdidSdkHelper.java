// Stand-in for the MSA OAID SDK and the phone's OAID service (can't be had here): the phone's
// OAID is a UUID made once per run, as a phone makes one at first boot.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.supplier.IdSupplier;

import java.util.UUID;

public class MdidSdkHelper {
    private static final String OAID = UUID.randomUUID().toString();

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        IdSupplier supplier = new IdSupplier() {
            @Override
            public String getOAID() {
                return OAID;
            }
        };
        listener.OnSupport(true, supplier);
        return 0;
    }
}
