// Written by hand in place of the BR ids that the data binding compiler generates: the ids the *BindingImpl classes use.
package com.dortara.myludo;

public class BR {
  public static final int _all = 0;

  public static final int viewmodel = 1;
}
