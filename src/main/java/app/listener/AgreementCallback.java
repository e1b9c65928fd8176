package app.listener;

public interface AgreementCallback {
    void onAgree();

    void onDisagree();
}
