/*
 * Runnable posted by TemperatureLogin that performs its delayed move to the next screen.
 */
package com.selvaro.temperature;

class LoginJumpTask implements Runnable {
    final TemperatureLogin login;

    LoginJumpTask(TemperatureLogin login) {
        this.login = login;
    }

    @Override
    public void run() {
        login.goToNextPage();
    }
}
