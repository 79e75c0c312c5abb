/*
 * Empty interface that declares no callbacks, so implementing it adds nothing an implementer must
 * provide.
 */
package com.quick.readoflobster.api.view.user.task.bubble;

public interface BubbleView {
}
