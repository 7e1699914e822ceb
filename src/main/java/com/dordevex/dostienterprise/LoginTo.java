package com.dordevex.dostienterprise;

/** The JSON reply of login.php. */
public class LoginTo {

    /**
     * Gson fills this from the reply's "message" field. It stays null when the reply has no such
     * field.
     */
    private String message;

    public String getMessage() {
        return message;
    }
}
