// Stand-in for the host's factory of bank login fields.
package kd.ebg.egf.common.framework.conf;

import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

public class BankLoginConfigUtil {

    public static BankLoginConfig getBankLoginConfig(String key, String name, String desc, String defaultValue,
                                                     boolean required, boolean encrypted) {
        return new BankLoginConfig(key, name, desc, defaultValue, required, encrypted);
    }
}
