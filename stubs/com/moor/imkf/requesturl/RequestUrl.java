// Stand-in for the 7moor chat SDK's com.moor.imkf.requesturl.RequestUrl (SDK not served): the choice
// of the SDK's server set, which has no effect here.
package com.moor.imkf.requesturl;

public class RequestUrl {
    public static void setRequestBasic(int basic) {
    }
}
