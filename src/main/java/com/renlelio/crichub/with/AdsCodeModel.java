/*
 * Pairs an ad type with an ad value as two mutable strings, which the getters return exactly as
 * stored.
 */
package com.renlelio.crichub.with;

public class AdsCodeModel {
    private String adtype;
    private String advalue;
    /**
     * Either argument may be null because nothing is checked.
     */
    public AdsCodeModel(String adtype, String advalue) {
        this.adtype = adtype;
        this.advalue = advalue;
    }
    public String getAdtype() {
        return adtype;
    }

    public void setAdtype(String adtype) {
        this.adtype = adtype;
    }

    public String getAdvalue() {
        return advalue;
    }

    public void setAdvalue(String advalue) {
        this.advalue = advalue;
    }
}
