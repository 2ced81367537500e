// Stand-in for the MSA OAID SDK (can't be had here): what the phone's id service answers with.
package com.bun.supplier;

public interface IdSupplier {
    String getOAID();
}
