package app.dialog;

/**
 * Told when the user confirmed the logout dialog.
 */
public interface LogoutListener {
    void onLogoutSuccess();
}
