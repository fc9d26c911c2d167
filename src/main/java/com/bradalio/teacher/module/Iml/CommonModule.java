/*
 * Has no fields, so any reply body mapped onto it keeps no data.
 */
package com.bradalio.teacher.module.Iml;

public class CommonModule {
}
