package com.bradalio.teacher.module.Iml;

/**
 * 科目, same reply as SubjectListModule
 */
public class SubjectModule extends SubjectListModule {
}
