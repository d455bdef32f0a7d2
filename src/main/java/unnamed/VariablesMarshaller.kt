package unnamed

import com.talmeto.academyapi.type.CustomType

public class VariablesMarshaller(private val query: PaymentOptionsQuery) : yf4 {
  public override fun a(writer: zf4) {
    // The key must equal the variableName in Data.FIELDS and $contractId in the document.
    writer.g("contractId", CustomType.ID, query.contractId)
  }
}
