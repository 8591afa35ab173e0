/*
 * The app version the server announces at start-up; kept in the prefs under "version".
 */
package com.base.dialogmodel.update;

import java.io.Serializable;

public class Version implements Serializable {

    private String code;

    public void setCode(String code) {
        this.code = code;
    }
}
