// Stand-in for the MSA OAID SDK (can't be had here): the callback that receives the ids.
package com.bun.miitmdid.core;

import com.bun.supplier.IdSupplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
