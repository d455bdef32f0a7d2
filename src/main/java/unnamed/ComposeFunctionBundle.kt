/*
 * Declares one interface that lets a single object be called as a function of many arities, each
 * taking a d71 followed by Int parameters last and returning Any?.
 */
package unnamed

/**
 * Function2 through Function11 take zero to nine Any? arguments, then d71 and one Int; Function13
 * through Function21 take ten to eighteen Any? arguments, then d71 and two Ints, so a concrete
 * implementer needs an invoke for each of these nineteen shapes.
 */
interface ComposeFunctionBundle :
  Function2<d71, Int, Any?>,
  Function3<Any?, d71, Int, Any?>,
  Function4<Any?, Any?, d71, Int, Any?>,
  Function5<Any?, Any?, Any?, d71, Int, Any?>,
  Function6<Any?, Any?, Any?, Any?, d71, Int, Any?>,
  Function7<Any?, Any?, Any?, Any?, Any?, d71, Int, Any?>,
  Function8<Any?, Any?, Any?, Any?, Any?, Any?, d71, Int, Any?>,
  Function9<Any?, Any?, Any?, Any?, Any?, Any?, Any?, d71, Int, Any?>,
  Function10<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, d71, Int, Any?>,
  Function11<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, d71, Int, Any?>,
  Function13<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?,
    d71, Int, Int, Any?>,
  Function14<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?,
    Any?, d71, Int, Int, Any?>,
  Function15<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?,
    Any?, Any?, d71, Int, Int, Any?>,
  Function16<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?,
    Any?, Any?, Any?, d71, Int, Int, Any?>,
  Function17<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?,
    Any?, Any?, Any?, Any?, d71, Int, Int, Any?>,
  Function18<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?,
    Any?, Any?, Any?, Any?, Any?, d71, Int, Int, Any?>,
  Function19<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?,
    Any?, Any?, Any?, Any?, Any?, Any?, d71, Int, Int, Any?>,
  Function20<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?,
    Any?, Any?, Any?, Any?, Any?, Any?, Any?, d71, Int, Int, Any?>,
  Function21<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?,
    Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, d71, Int, Int, Any?>
