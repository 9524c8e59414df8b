/*
 * Sorts the device's active connection into the TYPE_ constants. getProxyType takes the name from
 * getApnName and compares it, ignoring case, with the WAP APN constants. getApnName returns the
 * literal "null" when there is no active network. splitHostAndPath is separate string handling for
 * URLs.
 */
package com.selvaro.android.cache;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ApnProxy {

    public final static String CTWAP_APN = "ctwap";

    public final static String CMWAP_APN = "cmwap";

    public final static String GWAP_APN = "3gwap";

    public final static String UNIWAP_APN = "uniwap";

    public final static int TYPE_NONE = 0;

    public final static int TYPE_WAP = 4;

    public final static int TYPE_CTWAP = 5;

    public final static int TYPE_NET = 6;

    public final static String PROXY_ADDRESS_ONE = "10.0.0.172:80";

    public final static String PROXY_ADDRESS_TWO = "10.0.0.200:80";

    private Context context;

    public ApnProxy(Context context) {
        this.context = context;
    }

    // Splits "scheme://host/path" into the host and the path starting with '/'; with no path the
    // path is "/".
    public String[] splitHostAndPath(String url) {
        String hostAndPath[] = new String[2];
        int nSecondSlashPos = url.indexOf('/', url.indexOf('/') + 1);
        int nThirdSlashPos = url.indexOf('/', nSecondSlashPos + 1);
        if (nThirdSlashPos < 0) {
            url += "/";
            nThirdSlashPos = url.length() - 1;
        }
        hostAndPath[0] = url.substring(nSecondSlashPos + 1, nThirdSlashPos);
        hostAndPath[1] = url.substring(nThirdSlashPos, url.length());
        return hostAndPath;
    }

    public String getApnName(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        String apn;
        if (info == null) {
            apn = "null";
        }
        else {
            apn = info.getExtraInfo();
            // When extra info is null, the type name is used instead, such as "WIFI", which
            // getProxyType maps to TYPE_NET.
            if (apn == null)
            apn = info.getTypeName();
        }
        return apn;
    }

    public int getProxyType() {
        String apn = this.getApnName(context);
        if (apn.equalsIgnoreCase("null")) {
            return TYPE_NONE;
        }
        else if (apn.equalsIgnoreCase(CTWAP_APN)) {
            return TYPE_CTWAP;
        }
        else if (apn.equalsIgnoreCase(CMWAP_APN) || apn.equalsIgnoreCase(GWAP_APN) || apn.equalsIgnoreCase(UNIWAP_APN)) {
            return TYPE_WAP;
        }
        else {
            return TYPE_NET;
        }
    }
}
