package app.sms;

public class SmsStore {
}
