/*
 * Orders StudentBeanX items by ascending getStatus through one shared stateless instance; for
 * example, statuses 2 and 0 give 2, placing the 0 first, and any other element type fails the
 * cast.
 */
package com.bradalio.teacher.ui.my_lesson;

import com.bradalio.teacher.module.Iml.SignClassStudentListModule;

import java.util.Comparator;

final class StudentComparator implements Comparator {
  private static final StudentComparator INSTANCE = new StudentComparator();

  private StudentComparator() {
  }

  public static Comparator getInstance() {
    return INSTANCE;
  }

  @Override
  public int compare(Object first, Object second) {
    return ((SignClassStudentListModule.StudentBeanX) first).getStatus() - ((SignClassStudentListModule.StudentBeanX) second).getStatus();
  }
}
