// Stand-in for the host's bank login field: the values a bank declares for one login setting.
package kd.ebg.egf.common.model.bank.login;

public record BankLoginConfig(String key, String name, String desc, String defaultValue,
                              boolean required, boolean encrypted) {
}
