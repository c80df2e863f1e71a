// Stands in for BrandListBean of the wavesidebar module (com.xp.wavesidebar, not served): one remote-control brand from the
// brand-list response (Gson fields named as in its JSON), plus the group letter and hot-brand flag the brand screens set.
package com.xp.wavesidebar;

public class BrandListBean {
    private String brandAdvert;
    private String brandCode;
    private String brandId;
    private String brandLogoURL;
    private String brandName;
    private String brandWord;
    /** Group letter: "A" to "Z", or "#". */
    private String letters;
    /** A copy listed in the hot-brand group at the top. */
    private boolean mainBrand;

    public String getBrandAdvert() {
        return brandAdvert;
    }

    public void setBrandAdvert(String brandAdvert) {
        this.brandAdvert = brandAdvert;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandLogoURL() {
        return brandLogoURL;
    }

    public void setBrandLogoURL(String brandLogoURL) {
        this.brandLogoURL = brandLogoURL;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandWord() {
        return brandWord;
    }

    public void setBrandWord(String brandWord) {
        this.brandWord = brandWord;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }

    public boolean isMainBrand() {
        return mainBrand;
    }

    public void setMainBrand(boolean mainBrand) {
        this.mainBrand = mainBrand;
    }
}
