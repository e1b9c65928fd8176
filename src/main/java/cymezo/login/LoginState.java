/*
 * Answers, as a boolean, whether a login is currently held.
 */
package cymezo.login;

public interface LoginState {
    boolean isLoggedIn();
}
