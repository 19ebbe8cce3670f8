/*
 * Records the class key of KeyModule's map entry as a fully qualified class name.
 */
package co.quanotro.hifly.navigation;

@SuppressWarnings({
    "nullness:initialization.field.uninitialized",
    "nullness:initializer.type.incompatible",
    "nullness:type.argument.type.incompatible"
})
public final class AppScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  static AppScreenViewModel keepFieldType;

  // Holds the same name as the BindsModule record, so both map entries point at the same class.
  public static String lazyClassKeyName = "co.quanotro.hifly.navigation.AppScreenViewModel";
}
