/*
 * Mutable holder for one news entry: five strings set through the constructor and read or replaced
 * through getters and setters. Nothing is checked, so any field can be null or empty.
 */
package com.CalneZa.Calneza;

public class NewsItemObject {

    private String Subject;
    private String photo;
    private String Code;
    private String PSG;
    private String DateSh;

    // constructor
    public NewsItemObject(String Subject, String photo,String Code,String DateSh,String PSG)
    {
        // Arguments come in the order Subject, photo, Code, DateSh, PSG, so DateSh is the fourth
        // argument even though PSG is declared before it among the fields. A caller that passes
        // PSG fourth silently swaps the two values.
        this.Subject = Subject;
        this.photo=photo;
        this.Code=Code;
        this.PSG=PSG;
        this.DateSh=DateSh;

    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String Subject) {
        this.Subject = Subject;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    /**
     * Returns whatever string was stored, with no formatting.
     */
    public String getPSG() {
        return PSG;
    }

    public void setPSG(String PSG) {
        this.PSG = PSG;
    }

    /**
     * The date is kept as given, as a string, with no parsing or checks.
     */
    public String getDateSh() {
        return DateSh;
    }

    public void setDateSh(String DateSh) {
        this.DateSh = DateSh;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
