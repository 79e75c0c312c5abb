/*
 * Declares no methods, so it serves only as a type that classes may implement.
 */
package com.quick.readoflobster.api.view.user.login;

public interface IRegisterView {
}
